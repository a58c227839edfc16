/*
 * Shows the length of a stream prepared by setAudioUrl in whole seconds, without starting
 * playback: 12400 ms reads 12''.
 */
package com.zaltavio.base.view.voicerecord

import android.media.MediaPlayer

internal class NetVoicePreparedListener(val target: NetVoicePlayerView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer?) {
        val playerView = target

        val durationMs = player!!.duration
        val duration = "${durationMs / 1000}''"
        playerView.durationText.text = duration
    }
}
