/*
 * Gson-mapped rule pairing an id with costDiamonds and totalCash, each defaulting to zero.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class CashRule(
    val id : Int = 0,
    val costDiamonds : Int = 0,
    val totalCash : Float = 0f
)
