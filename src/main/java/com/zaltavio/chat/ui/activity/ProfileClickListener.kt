/*
 * Handles clicks on a profile screen, with the action code passed in choosing what a click does.
 * The choices are: open the friend profile page, close the activity, reload the view model's data,
 * or open a one-to-one chat through TUICore. Any code other than 0, 1 or 2 takes the chat path, so
 * CHAT and unknown codes behave alike.
 */
package com.zaltavio.chat.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuikit.tuichat.classicui.page.FriendProfileActivity

class ProfileClickListener(
    private val activity: ProfileActivity,
    private val action: Int
) : View.OnClickListener {

    companion object {
        const val PROFILE = 0
        const val BACK = 1
        const val RELOAD = 2
        const val CHAT = 3
    }

    override fun onClick(v: View) {
        when (action) {
            PROFILE -> {
                val intent = Intent(activity, FriendProfileActivity::class.java)
                intent.putExtra("chatId", activity.userId.toString())
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val memberProfile = activity.viewModel.memberProfile
                // "pay" is true only when the profile and its imSetting are loaded and harassment
                // equals 1.
                intent.putExtra(
                    "pay",
                    memberProfile != null && memberProfile.imSetting != null && memberProfile.imSetting!!.harassment == 1
                )
                intent.putExtra("from_chat", false)
                activity.startActivity(intent)
            }
            BACK -> {
                activity.finish()
            }
            RELOAD -> {
                activity.viewModel.loadData()
            }
            else -> {
                val baseIntent = Bundle()
                baseIntent.putInt("chatType", 1)
                baseIntent.putString("chatId", activity.viewModel.memberProfile?.memberId.toString())
                TUICore.startActivity("TUIC2CChatActivity", baseIntent)
            }
        }
    }
}
