/*
 * Plays a voice message from a URL in a shared layout with its delete button hidden. setAudioUrl
 * prepares a player only to show the length; ClickDispatcher type 0 replaces it on the first play
 * and moves playState between 0, 1 and -1. The view's player, state, handler and runnable are
 * shared with those listeners, and reset restores the initial state on completion, error or
 * detach.
 */
package com.zaltavio.base.view.voicerecord

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zaltavio.base.R

class NetVoicePlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    internal val playButton: ImageView
    internal var mediaPlayer: MediaPlayer? = null
    internal var audioUrl: String? = null
    internal var durationText: TextView
    internal var animView: View
    /**
     * Bound to the main looper, so the animation runnable and posted UI changes run on the UI
     * thread.
     */
    internal val handler = Handler(Looper.getMainLooper())

    // 播放状态：0=初始, 1=播放中, -1=暂停中
    internal var playState = INITIAL_STATE

    // 动图帧
    private val voiceFrames = arrayOf(
        R.drawable.voice1, R.drawable.voice2, R.drawable.voice3
    )

    private var frame = 0

    internal val progressRunnable = object : Runnable {
        override fun run() {
            // Each tick draws the next of the three frames. The loop reposts every 200 ms until
            // playback pauses, stops or the state changes.
            if (playState == 1 && mediaPlayer?.isPlaying == true) {
                animView.background =
                    resources.getDrawable(voiceFrames[frame++ % voiceFrames.size], context.theme)
                handler.postDelayed(this, 200)
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_player, this, true)

        playButton = findViewById(R.id.play_button)
        val deleteButton = findViewById<ImageView>(R.id.play_remove)
        deleteButton.visibility = GONE
        durationText = findViewById(R.id.voice_time)
        animView = findViewById(R.id.ani)

        playButton.setOnClickListener(ClickDispatcher(this, 0))
    }

    /**
     * Works in any state: with no player it only restores the play icon, the still frame and state
     * 0 and stops the animation loop.
     */
    fun reset() {
        mediaPlayer?.release()
        mediaPlayer = null
        playState = 0
        playButton.setImageResource(R.drawable.ic_play)
        animView.setBackgroundResource(R.drawable.voice3)
        handler.removeCallbacks(progressRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    /**
     * The duration appears when NetVoicePreparedListener fires; the URL is kept so a play click
     * can open a fresh player.
     */
    fun setAudioUrl(url: String) {
        audioUrl = url
        mediaPlayer = MediaPlayer().apply {
            setDataSource(url)
            prepareAsync()
            setOnPreparedListener(NetVoicePreparedListener(this@NetVoicePlayerView))
        }
    }

    companion object {
        private const val INITIAL_STATE = 0 // 初始状态
    }
}
