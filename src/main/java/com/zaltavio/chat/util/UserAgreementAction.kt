package com.zaltavio.chat.util

import android.app.Activity

import com.zaltavio.chat.WebLauncher

/**
 * 协议弹窗：点击"用户协议"后打开协议页面。
 */
internal class UserAgreementAction(
    private val context: Activity,
    private val configUrl: String?
) : () -> Unit {
    /**
     * This opens the agreement page named in the common config, or the fixed one while no config
     * is stored, with its title through WebLauncher.
     */
    override fun invoke() {
        val url = configUrl ?: "https://media.app.example/file/yhxy.html"
        val title = "用户协议"
        WebLauncher.openWeb(context, url, title)
    }
}
