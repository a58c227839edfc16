/*
 * Holds coin, diamond and certification counts; every field defaults to zero.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class RestCoins(
    val coins: Int = 0,
    val diamonds: Int = 0,
    val certification: Int = 0,
    val frozenDiamonds: Int = 0,
    val totalDiamonds: Int = 0,
)
