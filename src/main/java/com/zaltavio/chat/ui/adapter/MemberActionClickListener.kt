/*
 * Handles a click with one action, picked by the integer code the listener was built with and
 * applied to one Po and its PoAdapter. Codes 3 and 4 read the stored user_info profile and start a
 * video or audio call, unless the target memberId equals the stored member's own id. Codes 5 and 6
 * open ProfileActivity and code 0 opens ReportActivity, each passing memberId as user_id. Every
 * other code calls PoAdapter.openPreview with an index.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Intent
import android.view.View

import com.zaltavio.base.net.Po
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.ProfileActivity
import com.zaltavio.chat.ui.activity.ReportActivity
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.qcloud.tuicore.util.ToastUtil

import kotlinx.coroutines.runBlocking

class MemberActionClickListener(
    private val member: Po,
    private val owner: PoAdapter,
    private val action: Int
) : View.OnClickListener {

    /**
     * Secondary constructor that takes owner before member and forwards to the primary constructor
     * in its own order.
     */
    constructor(owner: PoAdapter, member: Po, action: Int) : this(member, owner, action)

    override fun onClick(view: View) {
        // Codes 1, 2 and 7 open the preview at images 2, 3 and 0; any unlisted code falls
        // through to image 1.
        when (action) {

            1 -> {
                PoAdapter.openPreview(member, owner, 2)
            }
            2 -> {
                PoAdapter.openPreview(member, owner, 3)
            }

            3 -> {
                //视频通话
                val friendId = member.memberId
                // Throws IllegalStateException when DataStoreUtil.instance is null, before any
                // profile lookup or call is attempted.
                val dataStore = DataStoreUtil.instance
                    ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                // runBlocking holds the thread handling the click until the user_info profile has
                // been read from the data store.
                val profile = runBlocking {
                    dataStore.getObject<UserProfile>("user_info")
                }
                // With no stored profile or member id, -1 is used, so the call goes ahead unless
                // memberId is also -1; for example, no profile and friendId 42 reach startCall.
                val myId = profile?.memberProfile?.memberId ?: -1L
                if (friendId == myId) {
                    ToastUtil.toastShortMessage("不能和自己打视频")
                } else {
                    PoAdapter.startCall(owner, member.memberId, TUICallDefine.MediaType.Video)
                }
            }
            // Same self-check as code 3, but it shows its own toast and starts an Audio call
            // instead of Video.
            4 -> {
                //语音通话
                val friendId = member.memberId
                val dataStore = DataStoreUtil.instance
                    ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                val profile = runBlocking {
                    dataStore.getObject<UserProfile>("user_info")
                }
                val myId = profile?.memberProfile?.memberId ?: -1L
                if (friendId == myId) {
                    ToastUtil.toastShortMessage("不能和自己打语音")
                } else {
                    PoAdapter.startCall(owner, member.memberId, TUICallDefine.MediaType.Audio)
                }
            }
            5 -> {
                // Codes 5 and 6 build the same Intent, putting memberId under the user_id extra
                // for ProfileActivity.
                val intent = Intent(owner.activity, ProfileActivity::class.java)
                intent.putExtra("user_id", member.memberId)
                owner.activity?.startActivity(intent)
            }
            6 -> {
                val intent = Intent(owner.activity, ProfileActivity::class.java)
                intent.putExtra("user_id", member.memberId)
                owner.activity?.startActivity(intent)
            }
            // Code 0 opens ReportActivity with the same user_id extra that the profile codes use.
            0 -> {
                //举报
                val intent = Intent(owner.activity, ReportActivity::class.java)
                intent.putExtra("user_id", member.memberId)
                owner.activity?.startActivity(intent)
            }

            7 -> {
                PoAdapter.openPreview(member, owner, 0)
            }
            else -> {
                PoAdapter.openPreview(member, owner, 1)
            }
        }
    }
}
