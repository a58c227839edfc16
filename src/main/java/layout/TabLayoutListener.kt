package layout

import android.view.View
import android.view.ViewTreeObserver
import com.zaltavio.chat.ui.view.readablebottombar.BottomBarItemView

/**
 * Shows the initially selected tab's active layer once the tab has been laid out, then stops
 * listening.
 */
class TabLayoutListener(val tab: BottomBarItemView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        tab.viewTreeObserver.removeOnGlobalLayoutListener(this)
        tab.animatedView.visibility = View.VISIBLE
    }
}
