/*
 * One Po entry: member details, text, images, like and tip counts.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

/**
 * Defaults allow no-argument construction; var counts and profile can change in place after
 * loading.
 */
@Keep
data class Po(
    val memberId: Long = 0,
    val poId: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    val gender: Int = 0,
    val poText: String = "",
    val poImages: List<String> = emptyList(),

    /// 点赞
    var thumbs: Int = 0,
    var hasThumbed: Int = 0,

    // 打赏
    var flowers: Int = 0,

    val createdTime: String = "",

    var profile: MemberProfile? = null
)
