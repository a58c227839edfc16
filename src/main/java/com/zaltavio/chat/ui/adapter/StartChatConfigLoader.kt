/*
 * Reads the JSON stored under key and parses it into CommonConfig. It returns null when the value
 * is empty or fails to parse.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil

/** Loads CommonConfig from DataStore. */
internal class StartChatConfigLoader(
    private val dataStore: DataStoreUtil,
    private val key: String,
) {
    suspend fun load(): CommonConfig? {
        // A missing key reads as the empty default, which also gives null.
        val json = dataStore.getString(key, "")
        return if (json.isNotEmpty()) {
            try {
                dataStore.gson.fromJson(json, CommonConfig::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
