/*
 * Sends the member-id concern toggle request; on success ConcernSuccess flips vm.isConcerned, and
 * errors go to ConcernError.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.MemberIdRequest

class SwitchConcernAction(private val request: MemberIdRequest, private val vm: ProfileViewModel) {

    suspend operator fun invoke() {
        ApiCaller.apiCall(
            ConcernRequest(request)::invoke,
            ConcernSuccess(vm)::invoke,
            ConcernError::invoke
        )
    }
}
