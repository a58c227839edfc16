/*
 * Describes one price option: id, sell price, bought and gifted coins.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class Price(
    val id: Long,
    val sellPrice: Float,
    val boughtCoins: Int,
    val giftedCoins: Int
)
