/*
 * Pairs two Member records with their IntimacyLevel list, an Int total and current title.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class MemberIntimacy(
    val memberA: Member,
    val memberB: Member,
    val intimacy: List<IntimacyLevel>,
    val intimacyNum: Int,
    val currentLevelTitle: String
)
