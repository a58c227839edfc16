/*
 * Only orderNo and orderStr are required; the three nullable fields default to empty strings.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class OrderInfo(
    val orderNo: String,
    val orderStr: String,
    val nonceStr: String? = "",
    val timestamp: String? = "",
    val sign: String? = "",
)
