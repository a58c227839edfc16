/*
 * Starts playback on the help screen as soon as the media is prepared. It sizes the seek bar and
 * total-time label from the duration, then posts a PlaybackTicker through the activity's handler.
 */
package com.zaltavio.chat.ui.activity

import android.media.MediaPlayer
import com.zaltavio.base.view.voicerecord.PlaybackTicker
import com.zaltavio.chat.DrawableRes

/**
 * 帮助页面音频播放准备就绪的监听器
 */
class HelpPreparedListener(val activity: HelpActivity): MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer?) {
        val binding = activity
        val duration = binding.binding.videoView.duration
        binding.binding.seekBar.max = duration
        binding.binding.tvTotalTime.text = HelpActivity.formatTime(duration)
        binding.binding.videoView.start()
        binding.playing = true
        binding.binding.btnPlayPause.setImageResource(DrawableRes.ic_pause)
        val newUpdateRunnable = PlaybackTicker(binding, 2)
        // Storing the ticker in updateRunnable lets the activity remove that same instance later,
        // as HelpCompletionListener does.
        binding.updateRunnable = newUpdateRunnable
        binding.handler.post(newUpdateRunnable)
    }

}
