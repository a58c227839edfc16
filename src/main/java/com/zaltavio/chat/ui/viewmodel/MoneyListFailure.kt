/*
 * Reports a failed price-list request to onConfirm as false, the server message and null data.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.Price

class MoneyListFailure(
    private val onConfirm: (
        isSuccess: Boolean,
        message: String,
        data: List<Price>?
    ) -> Unit
) : (BaseResponse<List<Price>>?) -> Unit {
    override fun invoke(response: BaseResponse<List<Price>>?) {
        // A null response or a null message calls nothing, so the caller then gets no callback.
        response?.message?.let { onConfirm(false, it, null) }
    }
}
