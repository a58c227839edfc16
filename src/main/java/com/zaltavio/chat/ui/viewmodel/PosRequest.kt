/*
 * Wraps getPoList in a suspend lambda, so the request is made only when the returned function is
 * invoked, not when posRequest runs.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.PoList
import retrofit2.Response

internal fun posRequest(params: Map<String, String>): suspend () -> Response<BaseResponse<PoList>> = {
    ApiCaller.api.getPoList(params)
}
