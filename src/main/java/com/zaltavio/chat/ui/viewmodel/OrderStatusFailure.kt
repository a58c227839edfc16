/*
 * Reports a failed status query to onConfirm as false plus the server message, with orderStatus
 * and showNotice both zero.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.OrderStatus

class OrderStatusFailure(
    private val onConfirm: (
        isSuccess: Boolean,
        message: String,
        orderStatus: Int,
        showNotice: Int
    ) -> Unit
) : (BaseResponse<OrderStatus>?) -> Unit {
    override fun invoke(response: BaseResponse<OrderStatus>?) {
        // Nothing is reported when the response or its message is null.
        response?.message?.let { onConfirm(false, it, 0, 0) }
    }
}
