/*
 * Describes one member entry with avatar, nickname, reason and time-range description text.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class BadItem(
    val memberId: Long,
    val avatar: String,
    val nickname: String,
    val reason: String,
    val timeRangeDesc: String
)
