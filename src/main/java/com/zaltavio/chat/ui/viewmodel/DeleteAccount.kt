/*
 * Sends the request to applyMember through ApiCaller.apiCall and invokes the callback only from
 * onSuccess, ignoring the String result.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.ApplyRequest

internal suspend fun deleteAccount(
    request: ApplyRequest,
    callback: () -> Unit,
) {
    ApiCaller.apiCall(
        call = { ApiCaller.getApi().applyMember(request) },
        onSuccess = { _: String? ->
            callback()
        }
    )
}
