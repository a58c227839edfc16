/*
 * Starts the buyCoins request by handing ApiCaller.apiCall an OrderInfoCall built from request,
 * plus success and failure handlers that share the seven-argument onConfirm. The caller tells
 * outcomes apart by isSuccess, since failure fills every order field with an empty string.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.OrderRequest

class OrderInfoLoader(val request: OrderRequest,
                      private val onConfirm: (isSuccess: Boolean, message: String, orderNo: String, orderStr: String,
                                              nonceStr: String, timeStamp: String, sign: String) -> Unit) {
    suspend fun load() {
        ApiCaller.apiCall(OrderInfoCall(request),
            OrderInfoSuccess(onConfirm),
            OrderInfoFailure(onConfirm)
        )
    }
}
