/*
 * Request body that carries a single cash rule id.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class CashRuleIdRequest(
    val id : Int
)
