/*
 * Wraps the convertDiamondsToCoins request in a suspend lambda, so the network call runs only when
 * ApiCaller invokes it.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.DiaCountRequest
import retrofit2.Response

internal fun DiaToCoinsCall(request: DiaCountRequest): suspend () -> Response<BaseResponse<String>> = {
    ApiCaller.api.convertDiamondsToCoins(request)
}
