/*
 * Follow entry whose fields all have defaults, so it builds without arguments.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class Follow(
    val memberId: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    val createdTime: String = ""
)
