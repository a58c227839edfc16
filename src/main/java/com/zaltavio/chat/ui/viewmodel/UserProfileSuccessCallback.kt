/*
 * Confirms success with the profile, then saves it in a viewModelScope coroutine, so onConfirm
 * runs before the save finishes; null data triggers neither step.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.MemberProfile
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class UserProfileSuccessCallback(
    private val onConfirm: (Boolean, String, MemberProfile?) -> Unit,
    private val viewModel: MineViewModel
) : Function1<MemberProfile?, Unit> {
    override fun invoke(data: MemberProfile?) {
        data?.let {
            onConfirm(true, "", it)
            viewModel.viewModelScope.launch { saveMemberProfile(it) }
        }
    }
}
