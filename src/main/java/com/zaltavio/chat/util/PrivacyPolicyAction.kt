package com.zaltavio.chat.util

import android.app.Activity

import com.zaltavio.chat.WebLauncher

/**
 * 协议弹窗：点击"隐私政策"后打开隐私政策页面。
 */
internal class PrivacyPolicyAction(
    private val context: Activity,
    private val configUrl: String?
) : () -> Unit {
    /**
     * This opens the privacy page named in the common config, or the fixed one while no config
     * is stored, with its title through WebLauncher.
     */
    override fun invoke() {
        val url = configUrl ?: "https://media.app.example/file/yszc.html"
        val title = "隐私政策"
        WebLauncher.openWeb(context, url, title)
    }
}
