/*
 * Immutable record of one level: title, symbol, range bounds held as strings, and Int flags.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class IntimacyLevel(
    val levSymbol: String,
    val level: Int,
    val levelTitle: String,
    val rangeStart: String,
    val rangeEnd: String,
    val levelPrivilege: String,
    val completed: Int,
    val intimacyStatus: Int,
    val allowUpgrade: Int
)
