/*
 * Requests getMyProfile and gives onConfirm to both callbacks; the success callback also persists
 * the profile, and the onList callback reports a message.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.MemberProfile

internal suspend fun MineViewModel.fetchMineUserProfile(onConfirm: (Boolean, String, MemberProfile?) -> Unit) {
    ApiCaller.apiCall(
        call = userProfileRequest(),
        onSuccess = UserProfileSuccessCallback(onConfirm, this),
        onList = UserProfileResponseCallback(onConfirm)
    )
}
