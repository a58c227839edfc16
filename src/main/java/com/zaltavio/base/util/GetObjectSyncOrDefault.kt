/*
 * Blocks to read key's stored JSON and decode it into T; the caller gets default whenever the
 * value is absent or cannot be decoded.
 */
package com.zaltavio.base.util

import kotlinx.coroutines.runBlocking

internal inline fun <reified T : Any> DataStoreUtil.getObjectSync(key: String, default: T): T = runBlocking {
    val jsonStr = getString(key, "")
    if (jsonStr.isNotEmpty()) {
        try {
            val result = gson.fromJson(jsonStr, T::class.java)
            // A null decode result also falls back to default.
            result ?: default
        } catch (e: Exception) {
            default
        }
    } else {
        default
    }
}
