/*
 * Submits a cash-back request and hands onConfirm a fixed notice on success, or else the error's
 * message.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.CashRuleIdRequest

internal suspend fun GetMoneyViewModel.getCashScope(request: CashRuleIdRequest, onConfirm: (String) -> Unit) {
    // If the error or its message is null, onConfirm is never called.
    ApiCaller.apiCall({ ApiCaller.getApi().applyCashBack(request) }, onSuccess = {
        onConfirm("兑现申请已提交，请等待打款")
    }, { error ->
        error?.message?.let { onConfirm(it) }
    })
}
