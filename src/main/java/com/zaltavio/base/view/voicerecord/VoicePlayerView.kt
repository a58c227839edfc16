/*
 * Plays a recorded local file, with a remove button whose action the caller supplies. The caller
 * sets the path and a duration text; ClickDispatcher type 1 opens a player synchronously on the
 * first play and moves playState between 0, 1 and -1, sharing the player, state, handler and
 * runnable with this view. reset, reached on completion or detach, releases the player and
 * restores the initial state.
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

class VoicePlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    internal val playButton: ImageView
    internal var mediaPlayer: MediaPlayer? = null
    internal var filePath: String? = null
    private var durationText: TextView
    internal var animView: View
    private var removeButton: ImageView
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
            // The loop ends by itself once paused or finished, since isPlaying is then false; the
            // next play posts it again.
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
        removeButton = findViewById<ImageView>(R.id.play_remove)
        durationText = findViewById(R.id.voice_time)
        animView = findViewById(R.id.ani)

        playButton.setOnClickListener(ClickDispatcher(this, 1))
    }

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

    fun setFilePath(path: String) {
        filePath = path
    }

    /**
     * Text is shown as given; unlike the network view, nothing here derives it from the file.
     */
    fun setLength(time: String) {
        durationText.text = time
    }

    /**
     * Each call replaces the previous remove action.
     */
    fun setRemoveBtn(onRemove: () -> Unit) {
        removeButton.setOnClickListener {
            onRemove()
        }

    }


    companion object {
        private const val INITIAL_STATE = 0 // 初始状态
    }
}
