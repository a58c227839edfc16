package bottombar

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import com.zaltavio.chat.ui.view.readablebottombar.ReadableBottomBar
import com.tencent.qcloud.tuikit.deskchat.minimalistui.widget.input.waveview.VoiceWaveView

/**
 * Animator update listener; [a] selects which update logic is applied to the view [b].
 */
class IndicatorSlideListener(@JvmField val b: View, @JvmField val a: Int): ValueAnimator.AnimatorUpdateListener {
    /**
     * a decides the cast of b: 2 and 3 the two VoiceWaveView classes, anything else
     * ReadableBottomBar. A view of the wrong class throws ClassCastException.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (a) {
            2 ->  {
                VoiceWaveView.a(b as VoiceWaveView, animation)
            }
            3 ->  {
                com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.waveview.VoiceWaveView.a(b as com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.waveview.VoiceWaveView, animation)
            }
            else ->  {
                val gradientDirection = ReadableBottomBar.DEFAULT_VALUE

                // Moves the indicator by setting its left margin to the animated value.
                (b as ReadableBottomBar).apply {
                    // The animator must produce Float values, as ofFloat does. toInt truncates, so
                    // 12.7f becomes a 12 px margin.
                    val value = animation?.animatedValue as Float
                    val params = indicator?.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(value.toInt(), params.topMargin, params.rightMargin, params.bottomMargin)
                    // Assigning layoutParams back is what requests a new layout. Changing the
                    // margins on params alone does not.
                    indicator?.layoutParams = params
                }
            }
        }

    }
}
