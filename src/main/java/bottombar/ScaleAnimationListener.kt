package bottombar

import android.view.View
import android.view.animation.Animation
import com.zaltavio.chat.ui.view.readablebottombar.BottomBarItemView

/**
 * Kind 0 (scale in) shows the tab's active layer as the animation starts; kind 1 (scale out)
 * hides it when the animation ends.
 */
class ScaleAnimationListener(val tab: BottomBarItemView, val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        if (kind == 0) tab.animatedView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (kind == 1) tab.animatedView.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
