/*
 * Blocks to read key's stored JSON and decode it into T, returning null for an empty string or any
 * decoding exception.
 */
package com.zaltavio.base.util

import kotlinx.coroutines.runBlocking

internal inline fun <reified T : Any> DataStoreUtil.getObjectSync(key: String): T? = runBlocking {
    val jsonStr = getString(key, "")
    if (jsonStr.isNotEmpty()) {
        try {
            gson.fromJson(jsonStr, T::class.java)
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }
}
