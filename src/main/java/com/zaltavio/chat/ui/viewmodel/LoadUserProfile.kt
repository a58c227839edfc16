package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.MemberProfile

/**
 * No onError is passed, so only the success and response paths call onConfirm.
 */
internal suspend fun MineViewModel.loadUserProfile(onConfirm: (Boolean, String, MemberProfile?) -> Unit) {
    ApiCaller.apiCall(
        apiCall = userProfileRequest(),
        onSuccess = UserProfileSuccessCallback(onConfirm, this),
        onResponse = UserProfileResponseCallback(onConfirm)
    )
}
