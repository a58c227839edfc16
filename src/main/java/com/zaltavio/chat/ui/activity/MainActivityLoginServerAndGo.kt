/*
 * Decodes the stored "user_info" profile and, if that works, starts the Tencent customer-service
 * SDK with the IM app id, member id and user signature. The result goes to AiDeskCallback. An
 * empty or unreadable profile makes the function return without any call.
 */
package com.zaltavio.chat.ui.activity

import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.App
import com.tencentcloud.tencentcloudcustomer.TencentAiDeskCustomer

/** 读取本地用户资料并登录腾讯云智能客服。 */
internal suspend fun MainActivity.loginServerAndGoBody() {
    val dataStore = DataStoreUtil.instance
        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
    val json = dataStore.getString("user_info", "")
    var profile: UserProfile? = null
    if (json.isNotEmpty()) {
        // A parse failure is swallowed and leaves profile null, so the guard below returns.
        try {
            profile = dataStore.gson.fromJson(json, UserProfile::class.java)
        } catch (e: Exception) {
        }
    }
    if (profile == null) return
    // 登录腾讯云智能客服
    // 注意：这里使用与 IM 相同的 userId
    TencentAiDeskCustomer.getInstance().initWithProfile(
        App.instance,
        App.IM_SDK_APP_ID,
        "${profile.memberProfile.memberId}", // 客服的用户ID 通常和 IM 的 ID 保持一致
        profile.userSig,     // 与 IM 登录相同的 UserSig
        "",         // 昵称
        "",     // 头像 URL
        AiDeskCallback(this@loginServerAndGoBody)
    )
}
