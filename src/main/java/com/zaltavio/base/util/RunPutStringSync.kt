/*
 * Blocks until putString finishes, so non-suspending callers get a completed write.
 */
package com.zaltavio.base.util

import kotlinx.coroutines.runBlocking

internal fun DataStoreUtil.putStringSync(key: String, value: String) {
    runBlocking {
        putString(key, value)
    }
}
