package com.zaltavio.base.view.voicerecord

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Kind 0, the only kind built: lifting the finger ends a recording started by the long press.
 * Returns false so the view still sees the press for its long click.
 */
internal class TouchDispatcher(val recorderView: VoiceRecorderView, val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && recorderView.isRecording) {
            recorderView.isRecording = false
            recorderView.countDownTimer?.cancel()
            recorderView.popupWindow?.dismiss()
            recorderView.stopRecording()
        }
        return false
    }
}
