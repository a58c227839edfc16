// Stand-in for TUIChat's minimalist VoiceWaveView, written for this app: only the compiled-lambda bridge a(...) that bottombar/IndicatorSlideListener.kt (a = 3, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.waveview;

import android.animation.ValueAnimator;

public class VoiceWaveView {
    public static void a(VoiceWaveView view, ValueAnimator animation) {
    }
}
