/*
 * Reports failure as onConfirm(false, message, null); if the response or its message is null,
 * onConfirm is never called.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.MemberProfile

class UserProfileResponseCallback(
    private val onConfirm: (Boolean, String, MemberProfile?) -> Unit
) : Function1<BaseResponse<MemberProfile>?, Unit> {
    override fun invoke(response: BaseResponse<MemberProfile>?) {
        response?.message?.let { onConfirm(false, it, null) }
    }
}
