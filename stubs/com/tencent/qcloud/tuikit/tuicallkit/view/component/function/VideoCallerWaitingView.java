// Stand-in for TUICallKit's VideoCallerWaitingView, written for this app: only the type and the compiled-lambda
// bridges that app/call/function/VideoWaitingObserver.java and com/zaltavio/base/view/voicerecord/ClickDispatcher.kt
// (unused branches) name; they do nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.function;

import android.view.View;

public class VideoCallerWaitingView {
    public static void a(VideoCallerWaitingView view, View clicked) {
    }

    public static void c(VideoCallerWaitingView view, Boolean value) {
    }

    public static void e(VideoCallerWaitingView view, Boolean value) {
    }
}
