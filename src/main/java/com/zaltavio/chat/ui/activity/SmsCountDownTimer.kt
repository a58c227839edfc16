/*
 * Counts down on titleText once per second, showing secondsLeft and then decrementing it. When it
 * finishes, it re-enables titleText and shows the resend text.
 */
package com.zaltavio.chat.ui.activity

import android.os.CountDownTimer

class SmsCountDownTimer(
    private val activity: LoginActivity,
    private var secondsLeft: Int,
    secondsFutureTotal: Long
) :
    CountDownTimer(secondsFutureTotal, 1000) {
    override fun onFinish() {
        activity.binding.titleText.isEnabled = true
        activity.binding.titleText.text = "重新发送验证码"
        
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.binding.titleText.text = "${secondsLeft}秒后可重新发送验证码"
        secondsLeft -= 1
    }
}
