// Stand-in for TUICallKit's CallEngineObserver, written for this app: only the type and the compiled-lambda bridge
// a(...) that app/call/tasks/CallDispatchTask.java (never constructed) names; it does nothing.
package com.tencent.qcloud.tuikit.tuicallkit.manager.observer;

public class CallEngineObserver {
    public static void a(CallEngineObserver observer) {
    }
}
