// Stand-in for TUICallKit's FloatWindowView, written for this app: only the type and the compiled-lambda bridges that
// app/call/tasks/CallDispatchTask.java and app/call/observers/FloatWindowObserver.java (neither ever constructed)
// name; they do nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.floatwindow;

public class FloatWindowView {
    public static void a(FloatWindowView view, Integer value) {
    }

    public static void b(FloatWindowView view, Object value) {
    }

    public static void c(FloatWindowView view) {
    }

    public static void d(FloatWindowView view, Boolean value) {
    }
}
