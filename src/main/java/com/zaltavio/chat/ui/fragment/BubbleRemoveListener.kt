/*
 * Finishes a broadcast bubble's fade-out by detaching it from the container and clearing the
 * fragment's current-bubble reference if it matches. While broadcasting continues, it schedules
 * PeopleTaskRunnable action 1 to show the next bubble.
 */
package com.zaltavio.chat.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import kotlin.random.Random

class BubbleRemoveListener(
    private val owner: PeopleFrag,
    private val bubble: TextView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val frag = owner
        frag.binding.broadcastContainer.removeView(bubble)
        if (bubble == frag.currentBroadcastView) {
            frag.currentBroadcastView = null
        }

        // 只有在广播还在运行时才继续下一个
        if (!frag.broadcastRunning) return

        // The upper bound of nextLong is exclusive, so the pause before the next bubble is 2000 to
        // 5000 ms.
        val delayMs = Random.nextLong(2000, 5001)

        val nextRunnable = PeopleTaskRunnable(frag, 1)
        frag.handler.postDelayed(nextRunnable, delayMs)
    }
}
