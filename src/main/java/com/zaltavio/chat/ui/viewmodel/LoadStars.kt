/*
 * Fetches one 15-item onlyMine page numbered by starRequests; the caller's optional onError goes
 * to both the onList and onException callbacks, and both also set firstStars.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller

internal suspend fun MineViewModel.loadStarsPage(onError: ((String) -> Unit)?) {
    val params = mapOf(
        "onlyMine" to "1",
        "pageNum" to starRequests.toString(),
        "pageSize" to "15"
    )
    ApiCaller.apiCall(
        call = starsRequest(params),
        onSuccess = StarsSuccessCallback(this),
        onList = StarsResponseCallback(this, onError),
        onException = StarsErrorCallback(this, onError)
    )
}
