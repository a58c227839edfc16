/*
 * Builds a coroutine block that hands ApiCaller.apiCall the diamonds-to-coins request, a success
 * handler and a response handler, both of which report back through onConfirm.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.DiaCountRequest
import kotlinx.coroutines.CoroutineScope

internal fun DiaToCoinsBlock(
    request: DiaCountRequest,
    onConfirm: (String) -> Unit
): suspend CoroutineScope.() -> Unit = {
    ApiCaller.apiCall(
        DiaToCoinsCall(request),
        DiaToCoinsSuccess(onConfirm),
        DiaToCoinsResponse(onConfirm)
    )
}
