/*
 * Wraps getMyProfile in a suspend lambda, deferring the request until the returned function is
 * invoked.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.MemberProfile
import retrofit2.Response

internal fun userProfileRequest(): suspend () -> Response<BaseResponse<MemberProfile>> = {
    ApiCaller.api.getMyProfile()
}
