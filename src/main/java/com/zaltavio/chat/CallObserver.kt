package com.zaltavio.chat

import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.TrtcRecordRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * At a call's end the caller's side records it (api/trtc/record); either side then reads its
 * reward for the call (api/trtc/my-reward), and CallEndShowHandler shows it on the current page.
 */
class CallObserver(private val app: App) : TUICallObserver() {
    override fun onCallEnd(
        callId: String, userIds: List<String>, mediaType: TUICallDefine.MediaType,
        role: TUICallDefine.Role, totalTimeMillis: Long
    ) {
        app.appScope.launch {
            val other = userIds.firstOrNull()?.toLongOrNull()
            if (role == TUICallDefine.Role.Caller && other != null) {
                val done = if (totalTimeMillis > 0) 1 else 0
                ApiCaller.apiCall({ ApiCaller.api.recordVideoCall(TrtcRecordRequest(other, done, callId)) }, {})
            }
            val reward = try {
                fetchMyReward(mapOf("callId" to callId)).body()?.data
            } catch (e: Exception) {
                null
            }
            withContext(Dispatchers.Main) { CallEndShowHandler(app)(reward) }
        }
    }
}
