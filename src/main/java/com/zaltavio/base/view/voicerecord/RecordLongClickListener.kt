package com.zaltavio.base.view.voicerecord

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zaltavio.base.R
import java.io.File

/**
 * A long press starts recording to a new file in the cache folder and shows the popup with the
 * waveform and the elapsed seconds. Recording stops when the finger lifts (TouchDispatcher) or
 * when maxDuration is reached. Without the microphone permission it asks for it instead.
 */
internal class RecordLongClickListener(val recorderView: VoiceRecorderView, val context: Context) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (context is Activity) {
                ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            }
            MicPermissionCallback(recorderView, context).invoke(false)
            return true
        }

        val recorder = recorderView.recorder
        recorder.filePath = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a").absolutePath
        try {
            recorder.mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(recorder.filePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            // A recorder that fails to start is dropped; nothing is recorded.
            e.printStackTrace()
            recorder.mediaRecorder?.release()
            recorder.mediaRecorder = null
            return true
        }
        recorder.startTime = System.currentTimeMillis()
        recorderView.startTime = recorder.startTime
        recorderView.isRecording = true

        val popView = LayoutInflater.from(context).inflate(R.layout.view_voice_record_pop, null)
        recorderView.waveformView = popView.findViewById(R.id.waveformView)
        val timeView = popView.findViewById<TextView>(R.id.time)
        recorderView.popupWindow = PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            showAtLocation(recorderView, Gravity.CENTER, 0, 0)
        }

        recorderView.countDownTimer = object : CountDownTimer(recorderView.maxDuration, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // The bars shift left by one and the newest level, 0 to 1, enters on the right.
                val amplitudes = recorderView.waveformView.amplitudes
                System.arraycopy(amplitudes, 1, amplitudes, 0, amplitudes.size - 1)
                amplitudes[amplitudes.size - 1] = (recorder.mediaRecorder?.maxAmplitude ?: 0) / 32767f
                recorderView.waveformView.invalidate()
                timeView.text = "${(System.currentTimeMillis() - recorderView.startTime) / 1000}''"
            }

            override fun onFinish() {
                if (recorderView.isRecording) {
                    recorderView.isRecording = false
                    recorderView.popupWindow?.dismiss()
                    recorderView.stopRecording()
                }
            }
        }.start()
        return true
    }
}
