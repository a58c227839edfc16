package com.zaltavio.chat.ui.activity

import android.widget.SeekBar

/**
 * 帮助页面进度条的监听器：拖动时跳到对应位置并更新已播放时间
 */
class HelpSeekBarListener(val activity: HelpActivity) : SeekBar.OnSeekBarChangeListener {

    /**
     * Only a drag by the user seeks; the ticker's own progress updates are ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            activity.binding.videoView.seekTo(progress)
            activity.binding.tvCurrentTime.text = HelpActivity.formatTime(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
