/*
 * Plays a help video bundled as an app resource, with a play/pause button and a seek bar.
 * createBinding inflates the layout and checks each required child, and onCreate wires the video
 * and control listeners. The lifecycle callbacks keep the playing flag, the main-thread handler
 * and the ticker in step: pausing stops both the video and the ticker, and resuming restarts them
 * only when playing is true.
 */
package com.zaltavio.chat.ui.activity

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.viewbinding.ViewBindings
import binding2.HelpBinding
import com.zaltavio.base.view.voicerecord.PlaybackTicker
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.StringRes
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar

class HelpActivity : BaseActivity<HelpBinding>() {
    /**
     * Starts false; onPause and onResume only read it, to decide whether the video must be paused
     * and later restarted.
     */
    var playing = false
    /**
     * Bound to the main looper, so the posted ticker runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var updateRunnable: PlaybackTicker

    override fun createBinding(): HelpBinding {
        val view = layoutInflater.inflate(Layout.activity_help, null, false)
        var id = Id.btnPlayPause
        val btnPlayPause = ViewBindings.findChildViewById<ImageButton>(view, id)
        if (btnPlayPause != null) {
            id = Id.controlLayout
            // controlLayout and toolbar are only checked for presence; unlike the other views they
            // are not passed into HelpBinding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                val root = view as LinearLayout
                id = Id.seekBar
                val seekBar = ViewBindings.findChildViewById<SeekBar>(view, id)
                if (seekBar != null) {
                    id = Id.toolbar
                    if (ViewBindings.findChildViewById<CustomToolbar>(view, id) != null) {
                        id = Id.tvCurrentTime
                        val tvCurrentTime = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvCurrentTime != null) {
                            id = Id.tvTotalTime
                            val tvTotalTime = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvTotalTime != null) {
                                id = Id.videoView
                                val videoView = ViewBindings.findChildViewById<VideoView>(view, id)
                                if (videoView != null) {
                                    return HelpBinding(root, btnPlayPause, seekBar, tvCurrentTime, tvTotalTime, videoView)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The video is addressed as an app resource: the URI combines the package name with the
        // resource id StringRes.help.
        val uri = Uri.parse("android.resource://$packageName/${StringRes.help}")
        binding.videoView.setVideoURI(uri)
        binding.videoView.setOnPreparedListener(HelpPreparedListener(this))
        binding.videoView.setOnCompletionListener(HelpCompletionListener(this))
        binding.btnPlayPause.setOnClickListener(ActivityActionListener(this, 6))
        binding.seekBar.setOnSeekBarChangeListener(HelpSeekBarListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        removeUpdateCallbacks()
        binding.videoView.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        if (playing) binding.videoView.pause()
        removeUpdateCallbacks()
    }

    override fun onResume() {
        super.onResume()
        if (playing) {
            binding.videoView.start()
            // A new ticker is built on each resume because onPause removed the previous one from
            // the handler queue; posting it queues it on the main thread again.
            updateRunnable = PlaybackTicker(this, 2)
            handler.post(updateRunnable)
        }
    }

    fun removeUpdateCallbacks() {
        // The runnable is only created once playback has started
        if (::updateRunnable.isInitialized) {
            handler.removeCallbacks(updateRunnable)
        }
    }

    override fun getPageStyle(): PageStyle = PageStyle.TOOLBAR

    companion object {
        const val requestCode = 0

        /**
         * Converts milliseconds to mm:ss and drops hours. For example, 125000 ms gives sec 5 and
         * min 2, so "02:05", while 3660000 ms gives min 61 % 60 = 1 and returns "01:00".
         */
        fun formatTime(ms: Int): String {
            val sec = (ms / 1000) % 60
            val min = (ms / (1000 * 60)) % 60
            return String.format("%02d:%02d", min, sec)
        }
    }
}
