/*
 * Runs getEventFetch through ApiCaller.apiCall, giving it GetEventOnSuccess and the empty
 * GetEventOnError as handlers.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.Event

internal suspend fun getEventScope(onConfirm: (List<Event>) -> Unit) {
    ApiCaller.apiCall(
        ::getEventFetch,
        GetEventOnSuccess(onConfirm),
        GetEventOnError
    )
}
