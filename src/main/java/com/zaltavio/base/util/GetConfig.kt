/*
 * Decodes the JSON string stored under key into a CommonConfig; a missing or empty string, or JSON
 * that fails to parse, yields null.
 */
package com.zaltavio.base.util

import com.zaltavio.base.net.CommonConfig

/**
 * 获取指定键的配置对象
 */
@PublishedApi
internal suspend fun DataStoreUtil.getConfig(key: String): CommonConfig? {
    val p = getString(key, "")
    return if (p.isNotEmpty()) {
        try {
            gson.fromJson(p, CommonConfig::class.java)
        } catch (e: Exception) {
            null
        }
    } else null
}
