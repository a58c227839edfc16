/*
 * The token, expiredDate and firstRegister fields are read-only, while the remaining three fields
 * can be reassigned after construction.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class UserProfile(
    val token: String,
    val expiredDate: Double,
    val firstRegister: Int,
    var needCompleteProfile: Int,
    var memberProfile: MemberProfile,
    var userSig: String
)
