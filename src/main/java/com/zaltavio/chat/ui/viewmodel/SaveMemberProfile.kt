/*
 * Merges a fetched member profile into the stored user record, then writes the member id and
 * nickname as separate entries. The stored JSON is read, parsed with the store's gson into
 * UserProfile, given the new memberProfile, and written back before the other two writes.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil

// Every access re-reads the shared DataStoreUtil instance and fails if it was never initialized.
internal suspend fun saveMemberProfile(memberProfile: MemberProfile) {
    val dataStore = DataStoreUtil.instance
        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
    val userInfo = dataStore.getString(
        "user_info",
        ""
    )
    // A missing or empty stored value, or JSON that throws any Exception while parsing, leaves
    // userProfile null instead of aborting the save.
    val userProfile =
        if (userInfo.isNotEmpty()) {
            try {
                dataStore.gson.fromJson(
                    userInfo,
                    UserProfile::class.java
                )
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    // When userProfile is null this is skipped, but putObject still runs with null, and the id and
    // nickname are still written.
    userProfile?.memberProfile = memberProfile
    (DataStoreUtil.instance
        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first."))
        .putObject("user_info", userProfile)
    (DataStoreUtil.instance
        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first."))
        .putLong(memberProfile.memberId)
    (DataStoreUtil.instance
        ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first."))
        .putString(
            "my_nickname",
            memberProfile.nickname ?: ""
        )
}
