/*
 * Decodes the "user_info" JSON from the data store and stops before any login if it is absent,
 * empty or malformed. It then switches to the main thread and launches a coroutine on the
 * activity's lifecycle scope. That coroutine re-reads the profile and shows a non-cancelable
 * safety dialog when needCompleteProfile is 1. The outer flow clears the flag, saves the profile
 * and logs into Tencent IM, passing the result to ImLoginCallback with the given application
 * scope.
 */
package com.zaltavio.chat.ui.activity

import androidx.lifecycle.lifecycleScope
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.App
import com.zaltavio.chat.util.ChatDialogUtil
import com.tencent.qcloud.tuicore.TUILogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 读取本地用户资料，必要时弹出安全提示，然后登录腾讯 IM。 */
internal suspend fun MainActivity.loginImBody(appScope: CoroutineScope) {
    // A missing DataStoreUtil instance throws here instead of returning quietly.
    val dataStore = DataStoreUtil.instance
        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
    val json = dataStore.getString("user_info", "")
    val profile = if (json.isNotEmpty()) {
        try {
            dataStore.gson.fromJson(json, UserProfile::class.java)
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }
    // 1. 基础安全校验
    if (profile == null) return
    // 2. 切回主线程，检查是否需要弹出安全提示
    withContext(Dispatchers.Main) {
        // launch on lifecycleScope returns at once, so withContext does not wait for the dialog
        // check before the flag reset and login below.
        lifecycleScope.launch {
            val store = DataStoreUtil.instance
                ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
            val storedJson = store.getString("user_info", "")
            val profile = if (storedJson.isNotEmpty()) {
                try {
                    store.gson.fromJson(storedJson, UserProfile::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            if (profile == null) return@launch
            // 1. 逻辑判定：如果 needCompleteProfile == 1 (需要完善)
            if (profile.needCompleteProfile == 1) {
                // 【关键点 1】：UI 操作必须切回主线程执行
                withContext(Dispatchers.Main) {
                    ChatDialogUtil.showSafeDialog(
                        this@loginImBody, cancelable = false
                    )
                }
                // Clearing and saving the flag after the dialog keeps it from showing again on the
                // next read of "user_info".
                profile.needCompleteProfile = 0
                val saveStore = DataStoreUtil.instance
                    ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                saveStore.putObject("user_info", profile)
            }
        }
    }
    profile.needCompleteProfile = 0
    val saveStore = DataStoreUtil.instance
        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
    saveStore.putObject("user_info", profile)
    // If memberProfile is null, the safe call yields null, and its toString() is the text "null".
    TUILogin.login(
        App.instance,
        App.IM_SDK_APP_ID,
        profile.memberProfile?.memberId.toString(),
        profile.userSig,
        ImLoginCallback(this, appScope)
    )
}
