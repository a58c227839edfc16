// Stand-in for TUICallKit's AudioCallerWaitingAndAcceptedView, written for this app: only the type and the
// compiled-lambda bridge d(...) that com/zaltavio/base/view/voicerecord/ClickDispatcher.kt (type 12, never used)
// names; it does nothing.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.function;

import android.view.View;

public class AudioCallerWaitingAndAcceptedView {
    public static void d(AudioCallerWaitingAndAcceptedView view, View clicked) {
    }
}
