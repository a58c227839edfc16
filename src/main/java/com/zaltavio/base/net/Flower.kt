/*
 * Immutable value pairing an integer coin count with a diamond count.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class Flower(
    val coins: Int,
    val diamonds: Int
)
