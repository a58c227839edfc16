/*
 * Loads cash-back rules into cashRules, then calls onConfirm(true).
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller

internal suspend fun GetMoneyViewModel.getCashRulesScope(onConfirm: (Boolean) -> Unit) {
    // A null response leaves cashRules unchanged and never calls onConfirm.
    ApiCaller.apiCall({ ApiCaller.getApi().getCashBackRules() }, onSuccess = {
        it?.let {
            cashRules = it
            onConfirm(true)
        }
    })
}
