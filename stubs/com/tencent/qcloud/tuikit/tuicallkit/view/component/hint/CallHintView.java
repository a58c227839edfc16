// Stand-in for TUICallKit's CallHintView, written for this app: only the type and the compiled-lambda bridge b(...)
// that app/call/tasks/CallDispatchTask.java (never constructed) names; it does nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.hint;

public class CallHintView {
    public static void b(CallHintView view) {
    }
}
