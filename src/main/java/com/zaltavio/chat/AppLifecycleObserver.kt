package com.zaltavio.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zaltavio.base.util.AppUtil

/**
 * When the app comes to the front, a share code on the clipboard ("...(code)...", the member id
 * encrypted by the Mine tab's share button) opens that member's profile; the code is used once.
 */
class AppLifecycleObserver(private val app: App) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString() ?: return
        val code = Regex("\\(([^)]+)\\)").find(text)?.groupValues?.get(1) ?: return
        val memberId = try { AppUtil.decryptAes(code).toLong() } catch (e: Exception) { null }
        val activity = app.currentActivity
        val action = if (memberId != null && activity != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
            ClipboardProfileAction(activity, memberId)
        } else ClipboardNoOpAction
        action()
    }
}
