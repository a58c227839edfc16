/*
 * Loads CommonConfig from a JSON string stored under the given key, with the same logic as
 * loadCommonConfigOnBind. A null, empty or unparseable value gives null.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil

suspend fun loadCommonConfigStartChat(dataStore: DataStoreUtil, key: String): CommonConfig? {
    val jsonStr: String? = dataStore.getString(key, "")
    var res: CommonConfig? = null
    if (jsonStr != null && jsonStr.length > 0) {
        try {
            res =
                dataStore.gson.fromJson(jsonStr, CommonConfig::class.java)
        } catch (e: Exception) {
            //ignore
        }
    }
    return res
}
