/*
 * Resets the network player view on any playback error; returning true marks it handled, so no
 * completion callback follows.
 */
package com.zaltavio.base.view.voicerecord

import android.media.MediaPlayer

internal class NetVoiceErrorListener(val target: NetVoicePlayerView) : MediaPlayer.OnErrorListener {
    override fun onError(
        player: MediaPlayer?,
        what: Int,
        extra: Int,
    ): Boolean {
        val playerView = target

        playerView.reset()
        return true
    }
}
