package com.zaltavio.base.view.voicerecord

import com.zaltavio.chat.ui.activity.HelpActivity

/**
 * Kind 2, the only kind built, follows the help video: it moves the seek bar and the current time
 * to the player's position and posts itself again every 500 ms until the host removes it.
 */
class PlaybackTicker(val host: HelpActivity, val kind: Int) : Runnable {
    override fun run() {
        val binding = host.binding
        val position = binding.videoView.currentPosition
        binding.seekBar.progress = position
        binding.tvCurrentTime.text = HelpActivity.formatTime(position)
        host.handler.postDelayed(this, 500)
    }
}
