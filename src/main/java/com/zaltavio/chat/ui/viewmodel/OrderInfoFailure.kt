/*
 * Reports a failed order request to onConfirm as false plus the server message, with empty strings
 * for all five order fields.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.OrderInfo

class OrderInfoFailure(
    private val onConfirm: (isSuccess: Boolean, message: String, orderNo: String, orderStr: String,
                            nonceStr: String, timeStamp: String, sign: String) -> Unit
) : (BaseResponse<OrderInfo>?) -> Unit {
    override fun invoke(response: BaseResponse<OrderInfo>?) {
        // A null response or a null message calls nothing, so the caller then gets no callback.
        response?.message?.let { onConfirm(false, it, "", "", "", "", "") }
    }
}
