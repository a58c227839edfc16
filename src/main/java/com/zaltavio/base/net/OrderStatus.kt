/*
 * Carries an order's status and notice flag as two integer codes.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class OrderStatus(
    val status: Int,
    val showNotice: Int
)
