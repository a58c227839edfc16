/*
 * A Runnable whose target type depends on the action code. Code 0 moves the people page's
 * broadcast container relative to the orbit view, and code 1 shows the next broadcast bubble if
 * broadcasting is still on. Any other code starts a chat with a Bottle. A target of the wrong type
 * throws ClassCastException.
 */
package com.zaltavio.chat.ui.fragment

import android.content.res.Resources
import android.widget.FrameLayout
import com.zaltavio.base.net.Bottle
import com.zaltavio.chat.ui.activity.PopupBottleDialogCallback

class PeopleTaskRunnable(
    private val target: Any,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val frag = target as PeopleFrag
                val lp = frag.binding!!.broadcastContainer.layoutParams as FrameLayout.LayoutParams
                // Converts 320 dp to px with rounding: at density 2.0, 320 * 2 + 0.5 = 640.5
                // becomes 640, so an outerOrbitMaxY of 900 gives a top margin of 260.
                val topMargin = frag.binding!!.orbitView.outerOrbitMaxY.toInt() -
                        Resources.getSystem().displayMetrics.density.let { (320 * it + 0.5f).toInt() }
                lp.topMargin = topMargin
                // Assigning layoutParams back makes the container lay itself out again with the
                // new margin.
                frag.binding!!.broadcastContainer.layoutParams = lp

            }

            1 -> {
                val frag = target as PeopleFrag
                // Checked again because this runnable fires after a delay, by which time
                // broadcasting may have stopped.
                if (frag.broadcastRunning) frag.showNextBroadcast()
            }

            else -> {
                PopupBottleDialogCallback.startChat((target as Bottle))
            }
        }
    }
}
