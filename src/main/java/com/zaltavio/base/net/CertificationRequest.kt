/*
 * Request body holding the name, ID card and bank details, all required non-null strings.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class CertificationRequest(
    val name : String,
    val idCard : String,
    val bankCardNumber : String,
    val bankName : String,
    val openingBank : String
)
