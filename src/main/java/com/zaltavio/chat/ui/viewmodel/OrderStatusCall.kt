/*
 * Wraps the order-status query, sent with the given string map, as a suspend function object for
 * OrderStatusLoader to hand to ApiCaller.apiCall.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.OrderStatus
import retrofit2.Response

class OrderStatusCall(val request: Map<String, String>) : suspend () -> Response<BaseResponse<OrderStatus>> {
    override suspend fun invoke(): Response<BaseResponse<OrderStatus>> {
        return ApiCaller.getApi().getOrderStatus(request)
    }
}
