/*
 * Suspends on the reward endpoint and returns the raw Retrofit Response, so callers check HTTP
 * success and the body themselves.
 */
package com.zaltavio.chat

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import retrofit2.Response

internal suspend fun fetchMyReward(params: Map<String, String>): Response<BaseResponse<Int>> =
    ApiCaller.api.getMyReward(params)
