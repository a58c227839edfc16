package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.CanCallRequest
import retrofit2.Response

/** Calls the canCall API to check whether the user can start a chat. */
internal class StartChatCanCall(private val request: CanCallRequest) {
    /**
     * Returns the raw Retrofit response; StartChatFlow hands this to ApiCaller.apiCall instead of
     * calling it directly.
     */
    suspend fun call(): Response<BaseResponse<Boolean>> = ApiCaller.getApi().checkCanCall(request)
}
