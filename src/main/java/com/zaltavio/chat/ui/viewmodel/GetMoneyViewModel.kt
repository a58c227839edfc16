package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.CashRuleIdRequest
import com.zaltavio.base.net.CashRulesInfos
import kotlinx.coroutines.launch

class GetMoneyViewModel : ViewModel() {
    var cashRules: CashRulesInfos? = null

    /**
     * position is passed unchanged as the id in CashRuleIdRequest.
     */
    fun getCash(position: Int, onConfirm: (Any?) -> Unit) {
        val param = CashRuleIdRequest(position)
        viewModelScope.launch {
            getCash(param, onConfirm)
        }
    }

    /**
     * Hands over both this view model and onConfirm to the top-level getCashRules.
     */
    fun getCashRules(onConfirm: (Any?) -> Unit) {
        viewModelScope.launch {
            getCashRules(this@GetMoneyViewModel, onConfirm)
        }
    }
}
