/*
 * Wraps the parameterless getMyAssets request in a suspend lambda, so it runs only when ApiCaller
 * invokes it.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.RestCoins
import retrofit2.Response

internal fun RestCoinsCall(): suspend () -> Response<BaseResponse<RestCoins>> = {
    ApiCaller.api.getMyAssets()
}
