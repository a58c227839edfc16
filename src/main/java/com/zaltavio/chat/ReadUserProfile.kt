/*
 * Parses the stored profile JSON found under key, returning null when the entry is empty or fails
 * to parse, the same way loginIm does.
 */
package com.zaltavio.chat

import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil

internal suspend fun readUserProfile(
    store: DataStoreUtil,
    key: String
): UserProfile? {
    val json = store.getString(key, "")
    if (json.isEmpty()) return null
    return try { store.gson.fromJson(json, UserProfile::class.java) } catch (_: Exception) { null }
}
