/*
 * Blocks on getObject so non-coroutine callers can read a value by reflected Type.
 */
package com.zaltavio.base.util

import java.lang.reflect.Type
import kotlinx.coroutines.runBlocking

internal fun <T> DataStoreUtil.getObjectSync(
    key: String,
    type: Type,
    default: T?
): T? = runBlocking { getObject(key, type, default) }
