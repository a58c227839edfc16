package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.ThumbsUpRequest

/**
 * Both outcomes are ignored, so callers must update any count themselves.
 */
suspend fun doThumbs(request: ThumbsUpRequest) {
    ApiCaller.apiCall(
        apiCall = { ApiCaller.api.thumbsUpPo(request) },
        onSuccess = { },
        onError = {}
    )
}
