package com.zaltavio.base.net

import androidx.annotation.Keep

/**
 * Holds a member's profile and spark text, images and audio; only sparkAudio is var, so it alone
 * can be reassigned after construction.
 */
@Keep
data class Bottle(
    val memberId: Long,
    val nickname: String,
    val avatar: String,
    val genderText: String,
    val age: Int,
    val height: String,
    val weight: String,
    val cityName: String,
    val sparkText: String,
    val sparkImages: List<String>,
    var sparkAudio: String
)
