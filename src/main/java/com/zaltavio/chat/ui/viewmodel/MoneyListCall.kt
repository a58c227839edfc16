/*
 * Wraps the top-up rules request as a suspend function object, so MoneyListLoader can hand it to
 * ApiCaller.apiCall.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.Price
import retrofit2.Response

class MoneyListCall : suspend () -> Response<BaseResponse<List<Price>>> {
    override suspend fun invoke(): Response<BaseResponse<List<Price>>> {
        return ApiCaller.getApi().getTopUpRules()
    }
}
