/*
 * Runs the start-chat check. It builds a CanCallRequest tagged as video or audio, sends it through
 * ApiCaller, and passes a successful result to StartChatCallback, which shows the matching dialog.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.CanCallRequest
import com.tencent.cloud.tuikit.engine.call.TUICallDefine

/**
 * Orchestrates the start-chat flow:
 * constructs CanCallRequest, calls API, and shows appropriate dialog.
 */
internal class StartChatFlow(
    private val memberId: Long,
    private val type: TUICallDefine.MediaType,
    private val host: RecommendAdapter,
    private val price: Int,
    private val hint: String,
    private val hint2: String,
) {
    suspend fun execute() {
        // Any media type other than Video, including Audio, is sent as "audio".
        val request = CanCallRequest(memberId, if (type == TUICallDefine.MediaType.Video) "video" else "audio")
        val canCall = StartChatCanCall(request)
        val callback = StartChatCallback(host, memberId, type, price, hint, hint2)
        ApiCaller.apiCall(
            call = canCall::call,
            onSuccess = callback
        )
    }
}
