/*
 * Holds the rule id and pay method sent when placing an order.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class OrderRequest(
    val ruleId: Long,
    val payMethod: Int
)
