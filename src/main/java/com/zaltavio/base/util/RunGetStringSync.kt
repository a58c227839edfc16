/*
 * Blocks the caller on the suspending getString and returns its result.
 */
package com.zaltavio.base.util

import kotlinx.coroutines.runBlocking

internal fun DataStoreUtil.getStringSync(
    key: String,
    default: String
): String = runBlocking { getString(key, default) }
