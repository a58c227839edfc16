package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.ThumbsUpRequest

/**
 * Both result callbacks are empty, so success and failure leave no trace in the UI.
 */
suspend fun doThumbs(request: ThumbsUpRequest) {
    ApiCaller.apiCall({ ApiCaller.getApi().thumbsUpPo(request) }, {}, {})
}
