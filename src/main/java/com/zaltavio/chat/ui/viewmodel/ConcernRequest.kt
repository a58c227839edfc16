/*
 * Sends the member-id request to the getMemberFlow endpoint and returns the raw Retrofit response
 * with a string payload.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.MemberIdRequest
import retrofit2.Response

class ConcernRequest(private val request: MemberIdRequest) {

    suspend operator fun invoke(): Response<BaseResponse<String>> {
        return ApiCaller.getApi().getMemberFlow(request)
    }
}
