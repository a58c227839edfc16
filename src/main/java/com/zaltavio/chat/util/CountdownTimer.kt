package com.zaltavio.chat.util

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.Button

/**
 * The safety pledge's countdown: btnOk stays disabled for 10 seconds while its label counts down,
 * then it is enabled with its final label, as on a reshow.
 */
class CountdownTimer(private val btnOk: Button) : CountDownTimer(10000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Rounded up, so the label reads 10, 9, ... 1.
        btnOk.isEnabled = false
        btnOk.text = "请阅读 ${(millisUntilFinished + 999) / 1000} 秒"
    }

    override fun onFinish() {
        btnOk.isEnabled = true
        btnOk.setTextColor(Color.BLACK)
        btnOk.text = "好的"
    }
}
