/*
 * Wraps getSparkSquare in a suspend lambda, so no request is made until the returned function is
 * invoked.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.StarList
import retrofit2.Response

internal fun starsRequest(params: Map<String, String>): suspend () -> Response<BaseResponse<StarList>> = {
    ApiCaller.api.getSparkSquare(params)
}
