/*
 * Reads the string under key, with "" as the default, and decodes it into a UserProfile; null
 * results when that string is empty or Gson fails to parse it.
 */
package com.zaltavio.base.util

import com.zaltavio.base.net.UserProfile

/**
 * 在公共库中定义扩展
 * 获取个人信息
 * @return UserProfile?
 */
@PublishedApi
internal suspend fun DataStoreUtil.getMyId(key: String): UserProfile? {
    val p = getString(key, "")
    return if (p.isNotEmpty()) {
        try {
            gson.fromJson(p, UserProfile::class.java)
        } catch (e: Exception) {
            null
        }
    } else null
}
