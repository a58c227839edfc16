/*
 * One coin record: member id, coin amount and remaining amount, none of them defaulted.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class CoinFlow(
    val memberId: Long,
    val coinAmount: Int,
    val remainAmount: Int,
)
