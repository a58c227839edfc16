// Stand-in for TUICallKit's VideoCallerAndCalleeAcceptedView, written for this app: only the type and the
// compiled-lambda bridges that app/call/function/VideoAcceptedClickListener.java and VideoAcceptedObserver.java
// (neither ever constructed) name; they do nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.function;

import android.view.View;

public class VideoCallerAndCalleeAcceptedView {
    public static void b(VideoCallerAndCalleeAcceptedView view, Boolean value) {
    }

    public static void c(VideoCallerAndCalleeAcceptedView view, View clicked) {
    }

    public static void f(VideoCallerAndCalleeAcceptedView view, String value) {
    }

    public static void g(VideoCallerAndCalleeAcceptedView view, View clicked) {
    }
}
