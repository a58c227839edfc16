/*
 * Blocks the calling thread until the suspending putObject call for key returns.
 */
package com.zaltavio.base.util

import kotlinx.coroutines.runBlocking

internal fun DataStoreUtil.putObjectSync(key: String, value: Any?) {
    runBlocking {
        putObject(key, value)
    }
}
