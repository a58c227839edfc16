/*
 * Wraps the getFansOrConcerns request with the given query map in a suspend lambda, so it runs
 * only when invoked.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.FollowList
import retrofit2.Response

internal fun FollowListCall(params: Map<String, String>): suspend () -> Response<BaseResponse<FollowList>> = {
    ApiCaller.api.getFansOrConcerns(params)
}
