/*
 * Sends the string parameter map to the getPoList endpoint and returns the raw Retrofit response
 * holding a PoList.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.PoList
import retrofit2.Response

class PosListRequest(private val params: Map<String, String>) {
    suspend operator fun invoke(): Response<BaseResponse<PoList>> {
        return ApiCaller.getApi().getPoList(params)
    }
}
