package com.zaltavio.chat.util

import android.app.Activity

import com.zaltavio.chat.WebLauncher

/**
 * 协议弹窗：点击"隐私政策"后打开隐私政策页面。
 */
internal class UiUtilShowAgreeDialogPrivacy(private val context: Activity) : () -> Unit {
    /**
     * This opens the fixed privacy page with its title through WebLauncher.
     */
    override fun invoke() {
        val url = "https://media.app.example/file/yszc.html"
        val title = "隐私政策"
        WebLauncher.start(context, url, title)
    }
}
