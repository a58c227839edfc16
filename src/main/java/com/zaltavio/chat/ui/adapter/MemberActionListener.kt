/*
 * Turns a click on a member item into either navigation to ProfileActivity or a call request
 * routed through the adapter's startChat. Both call branches first compare the member's id with
 * the logged-in user's id, which is read synchronously from DataStore, so a user cannot call
 * themselves. The adapter's activity supplies the context for navigation.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Intent
import android.view.View
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.ProfileActivity
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.qcloud.tuicore.util.ToastUtil
import kotlinx.coroutines.runBlocking

/**
 * Click listener for a member item: mode 0 opens the profile page,
 * mode 1 starts a video call, any other mode starts an audio call.
 */
class MemberActionListener(
    private val profile: MemberProfile,
    private val host: RecommendAdapter,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Fixes mode to 0, so listeners built this way only ever open the profile page.
     */
    constructor(host: RecommendAdapter, profile: MemberProfile) : this(profile, host, 0)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val context = host
                val intent = Intent(context.activity, ProfileActivity::class.java)
                intent.putExtra("user_id", profile.memberId)
                // If the adapter's activity is null, the intent is built but nothing is started.
                context.activity?.startActivity(intent)
            }
            1 -> {
                val adapter = host
                val memberId = profile.memberId
                // readMyId returns -1 when no user is stored, so this branch blocks the call only
                // when a stored profile's id equals this member's id.
                if (memberId == readMyId()) {
                    ToastUtil.toastShortMessage("不能和自己打视频")
                } else {
                    adapter.startChat(profile.memberId, TUICallDefine.MediaType.Video)
                }
            }
            else -> {
                val adapter = host
                val memberId = profile.memberId
                // Same self-call guard as the video branch, with its own toast text.
                if (memberId == readMyId()) {
                    ToastUtil.toastShortMessage("不能和自己打语音")
                } else {
                    adapter.startChat(profile.memberId, TUICallDefine.MediaType.Audio)
                }
            }
        }
    }

    /** Reads the logged-in user's member id from DataStore, or -1 if unknown. */
    private fun readMyId(): Long {
        // A null instance throws instead of falling back to -1, so DataStoreUtil has to be
        // initialised before any click in a call mode.
        val dataStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        // runBlocking waits on the suspending read, so the click handler's thread blocks until
        // DataStore answers.
        val userProfile: UserProfile? = runBlocking {
            val json = dataStore.getString("user_info", "")
            if (json.isNotEmpty()) {
                try {
                    // Malformed JSON is caught and treated the same as no stored profile.
                    dataStore.gson.fromJson(json, UserProfile::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
        // -1 also covers a stored profile whose memberProfile is null.
        return userProfile?.memberProfile?.memberId ?: -1L
    }
}
