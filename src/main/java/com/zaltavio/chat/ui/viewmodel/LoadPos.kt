/*
 * Fetches one 15-item page filtered by onlyMine=1 and type=2, using posRequests as pageNum, and
 * hands the results to the Pos callbacks.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller

internal suspend fun MineViewModel.loadPosPage() {
    val params = mapOf(
        "onlyMine" to "1",
        "type" to "2",
        "pageNum" to posRequests.toString(),
        "pageSize" to "15"
    )
    ApiCaller.apiCall(
        call = posRequest(params),
        onSuccess = PosSuccessCallback(this),
        onList = PosResponseCallback(this)
    )
}
