package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.UpdateUserRequest
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import kotlinx.coroutines.launch

/**
 * Sends the profile update and reports onConfirm(true, "") on success or onConfirm(false, message)
 * on failure, then pushes the current nickname and avatar to the IM profile.
 */
fun InfoViewModel.doCommitReal(
    request: UpdateUserRequest,
    onConfirm: (Boolean, String) -> Unit
) {
    viewModelScope.launch {
        var saved = false
        ApiCaller.apiCall(
            { ApiCaller.getApi().updateMember(request) },
            onSuccess = {
                saved = true
                onConfirm(true, "")
            },
            onList = { onConfirm(false, it?.message ?: "") },
            onException = { onConfirm(false, it) }
        )
        // Sync the new avatar and nickname to the IM profile once the update call has finished
        // and saved them; a refused update leaves the IM profile as it was.
        if (!saved) return@launch
        val info = V2TIMUserFullInfo()
        // faceUrl comes from signature, which uploadImg fills with the uploaded file's url.
        info.faceUrl = signature
        info.nickname = nickname
        V2TIMManager.getInstance().setSelfInfo(info, GreetCallback(this@doCommitReal))
    }
}
