/*
 * Wraps a single phone number string as an immutable request value.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class SmsCodeRequest(val phoneNumber: String)
