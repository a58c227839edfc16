/*
 * Response holding certification status, bank card details, the diamond count and the list of
 * CashRule entries.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class CashRulesInfos(
    val certification : Int = 0,
    val bankCardNumber : String = "",
    val bankName : String = "",
    val diamonds : Int = 0,
    val cashBackRules :  List<CashRule>
)
