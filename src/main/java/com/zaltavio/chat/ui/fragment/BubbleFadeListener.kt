package com.zaltavio.chat.ui.fragment

import android.widget.TextView

class BubbleFadeListener(private val owner: PeopleFrag, private val bubble: TextView) : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                val frag = owner
                if (!frag.broadcastRunning) return

                // Fades the bubble out 2 s after the fade-in ends; BubbleRemoveListener then removes
                // it and schedules the next one. Nothing is posted once broadcasting has stopped.
                frag.handler.postDelayed(
                    {
                        bubble.animate().alpha(0f).setDuration(300)
                            .setListener(BubbleRemoveListener(frag, bubble)).start()
                    },
                    2000
                )
            }
        }
