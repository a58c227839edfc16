/*
 * Resets the help screen once audio playback finishes: it clears the playing flag, shows the play
 * icon and calls removeUpdateCallbacks to end the ticker that HelpPreparedListener posts.
 */
package com.zaltavio.chat.ui.activity

import android.media.MediaPlayer
import com.zaltavio.chat.DrawableRes

/**
 * 帮助页面音频播放完成的监听器
 */
class HelpCompletionListener(val activity: HelpActivity): MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        val binding = activity
        binding.playing = false
        binding.binding.btnPlayPause.setImageResource(DrawableRes.ic_play)
        binding.removeUpdateCallbacks()
    }

}
