/*
 * Reads a JSON string stored under the given key and parses it into a CommonConfig, or returns
 * null.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil

internal suspend fun DataStoreUtil.getCommonConfigSync(key: String): CommonConfig? {
    val jsonStr = getString(key, "")
    return if (jsonStr.isNotEmpty()) {
        // An empty string and a string that Gson cannot parse both give null, so callers cannot
        // tell the two cases apart.
        try {
            gson.fromJson(jsonStr, CommonConfig::class.java)
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }
}
