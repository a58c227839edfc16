package com.zaltavio.chat

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import app.intimacy.model.LevelInfo
import com.zaltavio.chat.ui.activity.IceActivity

/**
 * Shows the server's message for the codes that ApiCaller posts as toast events (1000, 1004 and
 * 1005); 1004, a frozen account, also opens IceActivity with that message, as sign-in does.
 */
class ToastEventHandler(private val app: App) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val info = value as? LevelInfo ?: return
        Toast.makeText(app, info.title, Toast.LENGTH_SHORT).show()
        if (info.level == 1004) {
            app.startActivity(Intent(app, IceActivity::class.java).apply {
                putExtra("info", info.title)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
