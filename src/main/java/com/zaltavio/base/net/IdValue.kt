/*
 * Pairs an id with a value; only picked is mutable, defaulting to false.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class IdValue(
    val value: String,
    val id: Int,
    var picked: Boolean = false
)
