/*
 * Adapter over MemberProfile rows that can also start a call. startChat reads the shared config,
 * picks a price and texts by media type, and runs StartChatFlow on the main thread.
 */
package com.zaltavio.chat.ui.adapter

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.util.getObjectSync
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecommendAdapter(data: List<MemberProfile> = emptyList()) : BaseMultiItemAdapter<MemberProfile>(data) {
    /**
     * Must be assigned before any row binds, since RecommendItemBinder inflates tag views with it;
     * reading it earlier throws.
     */
    lateinit var activity: FragmentActivity

    fun startChat(targetId: Long, callType: TUICallDefine.MediaType) {
        val dataStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        // Read synchronously under the key common_config; if it is absent, startChat does nothing.
        val config = dataStore.getObjectSync<CommonConfig>("common_config")
        if (config != null) {

            val isVideo = (callType == TUICallDefine.MediaType.Video)
            // Video uses videoPrice; every other media type uses callPrice.
            val callCost = ((if(isVideo) config.videoPrice else config.callPrice))
            val callName  = (if(isVideo) "视频" else "语音")
            val shake = (if (isVideo) "（亲密度达到：朝朝暮暮，不消耗金币，免费畅聊！）\n" else "（亲密度达到：情投意合，不消耗金币，免费畅聊！）\n")

            // A new main-thread scope is created per call, so the flow runs on the main
            // dispatcher.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                // The price, the name text and the extra line chosen above are all passed along
                // with the adapter itself.
                StartChatFlow(targetId, callType, this@RecommendAdapter, callCost, callName, shake).execute()
            }
        }
    }
}
