/*
 * Starts the network voice player once its stream is ready, restarts the frame animation and shows
 * the length; 5900 ms shows as 5'' because the division drops the remainder.
 */
package com.zaltavio.base.view.voicerecord

import android.media.MediaPlayer

internal class AutoStartPreparedListener(val target: MediaPlayer,
    val playVoiceTarget: NetVoicePlayerView,
)
    : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer?) {
        val mediaPlayer = target

        val playerView = playVoiceTarget

        // 播放
        mediaPlayer.start()

        // 更新 UI
        playerView.handler.post(playerView.progressRunnable)

        // 显示时长
        val durationMs = player!!.duration
        val duration = "${durationMs / 1000}''"
        playerView.durationText.text = duration
    }
}
