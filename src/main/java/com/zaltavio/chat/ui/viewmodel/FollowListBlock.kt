/*
 * Builds a coroutine block that requests one page of 15 fans or followed users, takes the page
 * number and type from the view model, and hands the result to the success and failure handlers,
 * which both update that same view model.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import kotlinx.coroutines.CoroutineScope

internal fun FollowListBlock(viewModel: FollowViewModel): suspend CoroutineScope.() -> Unit = {
    val params = mapOf(
        "pageNum" to viewModel.page.toString(),
        "type" to viewModel.firstPage.toString(),
        "pageSize" to "15"
    )
    ApiCaller.apiCall(
        FollowListCall(params),
        FollowListSuccess(viewModel),
        FollowListFailure(viewModel)
    )
}
