package com.zaltavio.chat.ui.activity

import binding2.GetMoneyBinding
import com.zaltavio.chat.util.LoadingLiveData
import com.lxj.xpopup.XPopup

/**
 * Confirm action of the "确定将X钻石兑现吗？" dialog: applies for the cash-back of the selected rule,
 * then reloads the rules and tells LoadingLiveData.refresh observers.
 */
internal class ExchangeConfirmCallback(private val activity: GetMoneyActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            loadingPopup = XPopup.Builder(this).asLoading("").show()
            viewModel.getCash(selectedRuleId) { withdrawMsg ->
                loadingPopup?.dismiss()
                this.showLongToast(this, withdrawMsg)
                // The rules are fetched again after a withdrawal so the balance reflects the
                // deduction. This also resets the selection to the first rule.
                viewModel.getCashRules {
                    (binding as GetMoneyBinding).tvTotal.text = "钻石余额：¥ ${viewModel.cashRules?.diamonds}"
                    (binding as GetMoneyBinding).tvCard.text = "银行卡号：${viewModel.cashRules?.bankCardNumber}"
                    selectRule(GetMoneyActivity.DEFAULT_INDEX)
                }
                // Tells observers of LoadingLiveData.refresh to reload after a withdrawal.
                LoadingLiveData.refresh.value = true
            }
        }
    }
}
