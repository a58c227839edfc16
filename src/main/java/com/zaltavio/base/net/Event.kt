/*
 * Pairs a spark id with a broadcast string as one immutable value.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class Event(
    val sparkId: Long,
    val broadcast: String
)
