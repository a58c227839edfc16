package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.CashRuleIdRequest
import com.zaltavio.base.net.CashRulesInfos
import kotlinx.coroutines.launch

class GetMoneyViewModel : ViewModel() {
    var cashRules: CashRulesInfos? = null

    /**
     * ruleId is passed unchanged as the id in CashRuleIdRequest.
     */
    fun getCash(ruleId: Int, onConfirm: (String) -> Unit) {
        val param = CashRuleIdRequest(ruleId)
        viewModelScope.launch {
            getCashScope(param, onConfirm)
        }
    }

    /**
     * Hands onConfirm to getCashRulesScope, which runs on this view model.
     */
    fun getCashRules(onConfirm: (Boolean) -> Unit) {
        viewModelScope.launch {
            getCashRulesScope(onConfirm)
        }
    }
}
