/*
 * Reads the string stored under key and parses it with the store's Gson into a CommonConfig. It
 * returns null when the string is empty or when parsing throws any exception.
 */
package com.zaltavio.chat.ui.activity

import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil

internal suspend fun DataStoreUtil.getObjectSyncCommonConfig(key: String): CommonConfig? {
    val json = this.getString(key, "")
    if (json.isNotEmpty()) {
        try {
            return this.gson.fromJson(json, CommonConfig::class.java)
        } catch (e: Exception) {
            return null
        }
    }
    return null
}
