package com.zaltavio.chat.ui.fragment

import android.view.View
import android.widget.TextView

class BubbleFadeListener(private val owner: PeopleFrag, private val bubble: TextView) : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                val frag = owner
                if (!frag.broadcastRunning) return

                // Hides the bubble 2 s after the fade ends. Nothing is posted once broadcasting
                // has stopped.
                frag.handler.postDelayed(
                    {
                        bubble.visibility = View.GONE

                    },
                    2000
                )
            }
        }
