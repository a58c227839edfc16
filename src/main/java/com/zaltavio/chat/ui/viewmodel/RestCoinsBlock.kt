/*
 * Builds a coroutine block that fetches the user's assets through ApiCaller.apiCall, passing it
 * only a success handler and no failure handler.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.RestCoins
import kotlinx.coroutines.CoroutineScope

internal fun RestCoinsBlock(onConfirm: (RestCoins) -> Unit): suspend CoroutineScope.() -> Unit = {
    ApiCaller.apiCall(
        RestCoinsCall(),
        RestCoinsCallback(onConfirm)
    )
}
