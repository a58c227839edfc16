/*
 * Forwards a received OrderStatus's status and showNotice to onConfirm as a success with an empty
 * message; a null body reports nothing.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.OrderStatus

class OrderStatusSuccess(
    private val onConfirm: (
        isSuccess: Boolean,
        message: String,
        orderStatus: Int,
        showNotice: Int
    ) -> Unit
) : (OrderStatus?) -> Unit {
    override fun invoke(it: OrderStatus?) {
        it?.let { o ->
            onConfirm(true, "", o.status, o.showNotice)
        }
    }
}
