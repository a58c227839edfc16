/*
 * ShowSmsInputAction is called as a function and switches the login page to phone-number entry.
 */
package com.zaltavio.chat.ui.activity

import android.view.View
import com.zaltavio.base.util.LiveDataHub

/**
 * 切换到手机号登录页面
 */
internal class ShowSmsInputAction(
    private val activity: LoginActivity
) : () -> Unit {

    override fun invoke() {
        LiveDataHub.refreshEvent.value = true

        activity.apply {
            binding.controlsLayout.visibility = View.GONE
            binding.topBar.visibility = View.VISIBLE
            // Setting agreeState to true makes the activity's observer show the choose image.
            agreeState.value = true
        }
    }
}
