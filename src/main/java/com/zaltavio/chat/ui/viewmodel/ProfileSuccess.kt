/*
 * Reports a loaded profile as onConfirm(true, "", profile); a null profile fires no callback.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.MemberProfile

class ProfileSuccess(private val onConfirm: (suc: Boolean, des: String, profile: MemberProfile?) -> Unit) {

    operator fun invoke(profile: MemberProfile?) {
        profile?.let {
            onConfirm(true, "", it)
        }
    }
}
