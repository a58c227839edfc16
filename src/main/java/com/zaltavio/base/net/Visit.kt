/*
 * One visitor entry; all fields have defaults, so a no-argument constructor also exists.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class Visit(
    val memberId: Long = 0L,
    val nickname: String = "",
    val avatar: String = "",
    val createdTime: String = "",
    val visitCount: Int = 0,
)
