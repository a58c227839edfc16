/*
 * Callback that opens ProfileActivity for the given member, passing the id as a Long extra under
 * "user_id".
 */
package com.zaltavio.chat

import android.app.Activity
import android.content.Intent
import com.zaltavio.chat.ui.activity.ProfileActivity

internal class ClipboardProfileAction(
    private val activity: Activity,
    private val memberId: Long
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("user_id", memberId)
        activity.startActivity(intent)
    }
}
