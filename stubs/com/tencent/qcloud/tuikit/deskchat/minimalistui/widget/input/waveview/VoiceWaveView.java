// Stand-in for the desk kit's minimalist VoiceWaveView (deskchat), written for this app: only the compiled-lambda
// bridge a(...) that bottombar/IndicatorSlideListener.kt (a = 2, never used) names; it does nothing.
package com.tencent.qcloud.tuikit.deskchat.minimalistui.widget.input.waveview;

import android.animation.ValueAnimator;

public class VoiceWaveView {
    public static void a(VoiceWaveView view, ValueAnimator animation) {
    }
}
