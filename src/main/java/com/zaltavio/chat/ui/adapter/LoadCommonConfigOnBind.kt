/*
 * Reads a JSON string stored under the given key and parses it into CommonConfig. Returns null
 * when the value is missing, empty or not parseable.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil

suspend fun loadCommonConfigOnBind(dataStore: DataStoreUtil, key: String): CommonConfig? {
    val jsonStr: String? = dataStore.getString(key, "")
    var commonConfig: CommonConfig? = null
    if (jsonStr != null && jsonStr.length > 0) {
        try {
            // Any parse exception is swallowed, so malformed JSON also yields null.
            commonConfig = dataStore.gson.fromJson(jsonStr, CommonConfig::class.java)
        } catch (e: Exception) {
            //ignore
        }
    }
    return commonConfig
}
