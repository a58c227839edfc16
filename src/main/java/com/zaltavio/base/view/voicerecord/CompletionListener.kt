/*
 * Resets a voice player view when playback ends; type 0 casts the target to NetVoicePlayerView,
 * any other type to VoicePlayerView, so a mismatched pair throws.
 */
package com.zaltavio.base.view.voicerecord

import android.media.MediaPlayer
import android.widget.FrameLayout

internal class CompletionListener(val target: FrameLayout, val type: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        when (type) {
            0 -> {
                val playerView = target as NetVoicePlayerView

                playerView.reset()
            }

            else -> {
                val playerView = target as VoicePlayerView

                playerView.reset()
            }
        }
    }
}
