/*
 * Plain values for one member: ids, gender, nickname, avatar and certification flag.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class Member(
    val currentMember: Int,
    val memberId: Int,
    val gender: Int,
    val nickname: String,
    val avatar: String,
    val certification: Int
)
