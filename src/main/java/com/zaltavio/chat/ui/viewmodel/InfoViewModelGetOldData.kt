/*
 * Reads the cached user_info JSON string from DataStoreUtil, parses it into a UserProfile with the
 * store's gson, and passes its memberProfile to onConfirm.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import kotlinx.coroutines.launch

fun InfoViewModel.getOldData(onConfirm: (MemberProfile) -> Unit) {
    viewModelScope.launch {
        val dataStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        val str = dataStore.get("user_info", "")

        // An empty string or JSON that fails to parse becomes null, so onConfirm is not called and
        // nothing reports the miss.
        val profile = if (str.isNotEmpty()) {
            try {
                dataStore.gson.fromJson(str, UserProfile::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        profile?.memberProfile?.let {
            onConfirm(it)
        }
    }
}
