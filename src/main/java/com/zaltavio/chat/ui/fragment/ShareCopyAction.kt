/*
 * When invoked, puts the given share text on the system clipboard as plain text and shows a short
 * toast.
 */
package com.zaltavio.chat.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

/**
 * 复制分享文本到剪贴板并提示。
 */
internal class ShareCopyAction(
    private val ctx: FragmentActivity,
    private val shareText: String,
) : () -> Unit {
    override fun invoke() {
        // The activity supplies the clipboard service; the new clip replaces whatever the primary
        // clip held.
        val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("share", shareText))
        Toast.makeText(ctx, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }
}
