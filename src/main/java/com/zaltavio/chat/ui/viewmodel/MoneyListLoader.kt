/*
 * Starts the price-list request by handing ApiCaller.apiCall the call object together with success
 * and failure handlers that share one onConfirm, so the caller reads both outcomes from the same
 * callback.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.Price

class MoneyListLoader(
    private val onConfirm: (
        isSuccess: Boolean,
        message: String,
        data: List<Price>?
    ) -> Unit
) {
    suspend fun load() {
        ApiCaller.apiCall(
            MoneyListCall(),
            MoneyListSuccess(onConfirm),
            MoneyListFailure(onConfirm)
        )
    }
}
