/*
 * Shared click handler for the login screen, where the action code given at construction picks the
 * behaviour. Code 0 opens the agreement dialog, 1 toggles agreeState, 2 checks the number and
 * requests an SMS code, 3 resends it, and any other code submits the login. Actions 3 and the
 * login step read LoginActivity.phoneNumber, which only action 2 stores, so action 2 must run
 * first.
 */
package com.zaltavio.chat.ui.activity

import android.content.pm.PackageManager
import android.view.View
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.chat.util.ChatDialogUtil

class LoginClickListener(
    private val activity: LoginActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.apply {
            when (action) {
                0 -> {
                    ChatDialogUtil.showAgreeDialog(activity = this, callback = ShowSmsInputAction(this))
                }
                1 -> {
                    agreeState.apply {
                        // Throws if agreeState holds null, so its value must be set before this
                        // toggle runs.
                        value = !value!!
                    }
                }
                2 -> {
                    phoneNumber = binding.inputEdit.text.toString()
                    // Only the length is checked. Text of exactly 11 characters is stored and
                    // sent; any other length shows a short toast and sends nothing.
                    if (phoneNumber.length == 11) {
                        loginViewModel.sendSmsCode(SmsCodeRequest(phoneNumber))
                    } else {
                        showShortToast(this, "手机号格式不正确")
                    }
                }
                3 -> {
                    // Resend uses the phoneNumber stored by action 2, not the field's current
                    // text.
                    // The smsCodeResult observer starts the countdown once the code is sent.
                    loginViewModel.sendSmsCode(SmsCodeRequest(phoneNumber))
                }
                else -> {
                    // The code field is disabled and a waiting message shown before the request
                    // starts, so the code cannot change while the login is in progress.
                    binding.timeText.text = "登录中，请稍候..."
                    binding.codeInput.isEnabled = false
                    // Channel comes from the manifest meta-data, "android" when absent
                    val channel = try {
                        val metaData = applicationContext.packageManager.getApplicationInfo(
                            packageName,
                            PackageManager.GET_META_DATA
                        ).metaData
                        // If the app has no meta-data bundle, the call on a null metaData throws.
                        // The catch then also yields "android".
                        val cid = metaData.getString("CHANNEL") ?: "android"
                        cid
                    } catch (e: Exception) {
                        "android"
                    }
                    // Sends the stored phoneNumber with the code typed into codeInput. This
                    // listener does not re-enable codeInput afterwards.
                    loginViewModel.login(LoginRequest(phoneNumber, channel, binding.codeInput.text.toString()))
                }
            }
        }
    }

}
