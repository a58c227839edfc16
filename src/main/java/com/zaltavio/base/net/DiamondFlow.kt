/*
 * Holds a member id together with an integer diamond amount.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class DiamondFlow(
    val memberId: Long,
    val diamondAmount: Int
)
