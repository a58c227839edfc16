package com.zaltavio.base.net

import androidx.annotation.Keep

/**
 * Pairs a target member id with a media type; Keep stops shrinkers removing or renaming it.
 */
@Keep
data class CanCallRequest(
    val toMemberId: Long,// 	成员id
    val mediaType: String,// 	媒体类型
)
