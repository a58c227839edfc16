// Stand-in for TUICallKit's CallingBellFeature, written for this app: only the type and the compiled-lambda bridge
// b(...) that app/call/tasks/CallDispatchTask.java (never constructed) names; it does nothing.
package com.tencent.qcloud.tuikit.tuicallkit.manager.feature;

public class CallingBellFeature {
    public static void b(CallingBellFeature feature) {
    }
}
