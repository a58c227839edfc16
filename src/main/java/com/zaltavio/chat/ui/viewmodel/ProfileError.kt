/*
 * Reports a failed profile load as onConfirm(false, message, null); a null response or message
 * fires no callback.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.MemberProfile

class ProfileError(private val onConfirm: (suc: Boolean, des: String, profile: MemberProfile?) -> Unit) {

    operator fun invoke(r: BaseResponse<MemberProfile>?) {
        r?.message?.let {
            onConfirm(false, it, null)
        }
    }
}
