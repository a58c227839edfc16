/*
 * Wraps three payment requests: price tiers, order creation and order status. Each request's input
 * is built on the caller's thread, then its loader object runs inside viewModelScope and reports
 * through the passed callback. Nothing is kept between calls, and clearing the ViewModel cancels
 * pending loads.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltavio.base.net.OrderRequest
import com.zaltavio.base.net.Price

import kotlinx.coroutines.launch

/**
 * 支付页 ViewModel：负责充值档位、下单与订单状态的请求。
 */
class PayViewModel : ViewModel() {

    /**
     * 拉取充值档位列表，结果交给 [onConfirm]。
     */
    fun loadMoneyList(
        onConfirm: (isSuccess: Boolean, message: String, data: List<Price>?) -> Unit,
    ) {
        viewModelScope.launch {
            MoneyListLoader(onConfirm).load()
        }
    }

    /**
     * 按档位 [id] 与支付方式 [payType] 下单，结果交给 [onConfirm]。
     */
    fun loadOrderInfo(
        id: Long,
        payType: Int,
        onConfirm: (isSuccess: Boolean, message: String, orderNo: String, orderStr: String,
                    nonceStr: String, timeStamp: String, sign: String) -> Unit,
    ) {
        // The request is built before launch, so it holds the id and payType given at call time.
        val request = OrderRequest(id, payType)
        viewModelScope.launch {
            OrderInfoLoader(request, onConfirm).load()
        }
    }

    /**
     * 查询订单 [orderNo] 的支付状态，结果交给 [onConfirm]。
     */
    fun loadOrderStatus(
        orderNo: String,
        onConfirm: (isSuccess: Boolean, message: String, orderStatus: Int, showNotice: Int) -> Unit,
    ) {
        // The order number is sent as a single-entry map under the key orderNo.
        val map = mapOf("orderNo" to orderNo)
        viewModelScope.launch {
            OrderStatusLoader(map, onConfirm).load()
        }
    }
}
