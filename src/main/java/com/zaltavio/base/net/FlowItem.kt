/*
 * Describes one flow record: amount, type, resulting amount, operator and timestamp.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class FlowItem(
    val id: Int,
    val title: String,
    val amount: Int,
    val flowType: Int,
    val afterAmount: Int,
    val operator: String,
    val createTime: Long
)
