/*
 * Carries phone number, channel code and SMS code together for one login request.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class LoginRequest(
    val phoneNumber: String,
    val channelCode: String,
    val smsCode: String
)
