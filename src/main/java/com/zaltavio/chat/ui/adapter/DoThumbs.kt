/*
 * Sends thumbsUpPo with the given request through ApiCaller.apiCall; empty callbacks discard any
 * response.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.ThumbsUpRequest

suspend fun doThumbs(thumbsUpRequest: ThumbsUpRequest) {
    ApiCaller.apiCall(
        call = { ApiCaller.getApi().thumbsUpPo(thumbsUpRequest) },
        onSuccess = { },
        onList = { })
}
