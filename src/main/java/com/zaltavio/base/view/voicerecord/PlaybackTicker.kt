package com.zaltavio.base.view.voicerecord

import com.zaltavio.chat.ui.activity.HelpActivity

/**
 * Moves a playing video's seek bar and elapsed-time label along, then posts itself again while
 * playback goes on. type 2 is the help page (HelpActivity), whose handler runs it.
 */
class PlaybackTicker(val target: Any, val type: Int) : Runnable {
    override fun run() {
        val activity = target as HelpActivity
        val position = activity.binding.videoView.currentPosition
        activity.binding.seekBar.progress = position
        activity.binding.tvCurrentTime.text = HelpActivity.formatTime(position)
        if (activity.playing) {
            activity.handler.postDelayed(this, 500)
        }
    }
}
