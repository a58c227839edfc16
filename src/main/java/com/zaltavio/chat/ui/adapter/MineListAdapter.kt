/*
 * Fires like and delete requests for posts through ApiCaller, each on a new coroutine on the main
 * dispatcher.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.DelPoRequest
import com.zaltavio.base.net.ThumbsUpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineListAdapter {

    fun doThumbs(newThumbRequest: ThumbsUpRequest) {
        // launch returns at once, so doThumbs neither waits for the server nor passes any result
        // or error back to its caller.
        CoroutineScope(Dispatchers.Main).launch {
            ApiCaller.apiCall(
                call = { ApiCaller.getApi().thumbsUpPo(newThumbRequest) },
                onSuccess = { response -> },
                onException = { msg -> }
            )
        }
    }

    fun delPost(deleteRequest: DelPoRequest) {
        // Follows the same pattern as doThumbs.
        CoroutineScope(Dispatchers.Main).launch {
            ApiCaller.apiCall(
                call = { ApiCaller.getApi().deletePo(deleteRequest) },
                onSuccess = { response -> },
                onException = { msg -> }
            )
        }
    }
}
