package com.zaltavio.chat.util

import android.app.Activity

import com.zaltavio.chat.WebLauncher

/**
 * 协议弹窗：点击"用户协议"后打开协议页面。
 */
internal class UiUtilShowAgreeDialogUserAgreement(private val context: Activity) : () -> Unit {
    /**
     * This opens the fixed agreement page with its title through WebLauncher.
     */
    override fun invoke() {
        val url = "https://media.app.example/file/yhxy.html"
        val title = "用户协议"
        WebLauncher.start(context, url, title)
    }
}
