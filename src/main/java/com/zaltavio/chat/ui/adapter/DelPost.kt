package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.DelPoRequest

/**
 * Both callbacks are empty, so success and failure are silently ignored.
 */
private suspend fun delPost(delPoRequest: DelPoRequest) {
    ApiCaller.apiCall(
        apiCall = { ApiCaller.getApi().deletePo(delPoRequest) },
        onSuccess = { },
        onFailure = { })
}
