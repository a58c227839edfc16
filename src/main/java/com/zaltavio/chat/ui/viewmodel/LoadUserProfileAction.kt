/*
 * Fetches one member's profile and reports through onConfirm: true with the profile on success, or
 * false with the server message on failure.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.MemberProfile

class LoadUserProfileAction(
    private val memberId: Long,
    private val onConfirm: (suc: Boolean, des: String, profile: MemberProfile?) -> Unit
) {

    suspend operator fun invoke() {
        ApiCaller.apiCall(
            MemberProfileRequest(mapOf("memberId" to memberId))::invoke,
            ProfileSuccess(onConfirm)::invoke,
            ProfileError(onConfirm)::invoke
        )
    }


}
