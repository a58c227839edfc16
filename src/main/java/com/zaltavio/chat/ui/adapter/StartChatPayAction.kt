/*
 * Opens PayActivity from the given activity; if the activity is null, nothing is started.
 */
package com.zaltavio.chat.ui.adapter

import android.app.Activity
import android.content.Intent
import com.zaltavio.chat.ui.activity.PayActivity

/** Opens the pay activity. */
internal class StartChatPayAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, PayActivity::class.java)
        activity?.startActivity(intent)
    }
}
