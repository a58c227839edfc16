/*
 * Hold-to-record control that inflates its layout and hands touches and long presses to separate
 * listener classes sharing this view's fields. stopRecording ends the recorder held in
 * RecordingState and reports the file path and elapsed milliseconds through onRecordFinish.
 */
package com.zaltavio.base.view.voicerecord

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.zaltavio.base.R

@SuppressLint("ClickableViewAccessibility")
class VoiceRecorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    internal lateinit var waveformView: BarsWaveformView
    internal val recorder = RecordingState(context)
    internal var popupWindow: PopupWindow? = null
    var onRecordFinish: ((filePath: String, duration: Long) -> Unit)? = null
    internal var isRecording = false
    internal var startTime = 0L
    internal var countDownTimer: CountDownTimer? = null

    internal var maxDuration: Long = 10 * 1000L // 最大录音时长，单位ms

    init {
        LayoutInflater.from(context).inflate(R.layout.view_voice_record, this, true)
        setOnTouchListener(TouchDispatcher(this, 0))
        setOnLongClickListener(RecordLongClickListener(this, context))
    }

    fun setMaxDuration(durationMillis: Long) {
        maxDuration = durationMillis
    }

    /**
     * Also runs with no active recorder, then reporting the stored path without stopping anything.
     */
    fun stopRecording() {
        // 停止录音并计算时长
        recorder.mediaRecorder?.apply {
            try {
                stop()
            } catch (e: RuntimeException) {
                // A stop right after the start throws: no audio was written, so the recorder is
                // released and no file is handed on.
                release()
                recorder.mediaRecorder = null
                return
            }
            // Released after a normal stop too, so a new recording needs a new recorder in
            // RecordingState.
            release()
        }
        recorder.mediaRecorder = null
        // Wall-clock difference from RecordingState's start: started at 1000 and stopped at 4500
        // gives 3500 ms.
        val duration = System.currentTimeMillis() - recorder.startTime
        val filePath = recorder.filePath
        onRecordFinish?.invoke(filePath, duration)
    }
}
