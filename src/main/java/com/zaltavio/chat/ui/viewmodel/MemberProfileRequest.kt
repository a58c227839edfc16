/*
 * Passes the memberId query map to the getMemberProfile endpoint and returns the raw Retrofit
 * response.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.MemberProfile
import retrofit2.Response
import com.zaltavio.base.net.ApiCaller

class MemberProfileRequest(private val memberId: Map<String, Long>) {
    suspend operator fun invoke(): Response<BaseResponse<MemberProfile>> {
        return ApiCaller.getApi().getMemberProfile(memberId)
    }
}
