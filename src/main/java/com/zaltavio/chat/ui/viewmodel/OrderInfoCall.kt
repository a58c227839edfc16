/*
 * Wraps the buyCoins request for one OrderRequest as a suspend function object, so OrderInfoLoader
 * can hand it to ApiCaller.apiCall.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.OrderInfo
import com.zaltavio.base.net.OrderRequest
import retrofit2.Response

class OrderInfoCall(val request: OrderRequest) : suspend () -> Response<BaseResponse<OrderInfo>>  {
    override suspend fun invoke(): Response<BaseResponse<OrderInfo>> {
        return ApiCaller.getApi().buyCoins(request)
    }

}
