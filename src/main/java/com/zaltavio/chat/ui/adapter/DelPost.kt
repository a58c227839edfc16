/*
 * Sends the given DelPoRequest through ApiCaller.apiCall via deletePo; both callbacks are empty,
 * so results are ignored.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.DelPoRequest

internal suspend fun FeedAdapter.delPost(delPoRequest: DelPoRequest) {
    ApiCaller.apiCall(
        call = { ApiCaller.getApi().deletePo(delPoRequest) },
        onSuccess = { },
        onList = { })
}
