/*
 * Adapter for the post list, plus static helpers that other classes call with the adapter passed
 * in: bindActions repaints a row's like and flower counts, openPreview opens the full-screen image
 * viewer, and startCall prices a call from the stored common config before starting it. The host
 * must set activity for previews and for the flower dialog in PoActionListener.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.net.Po
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.view.voicerecord.PreviewEventListener
import com.zaltavio.chat.ColorRes
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.util.LinkTextUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PoAdapter(posts: List<Po> = emptyList()) : BaseMultiItemAdapter<Po>(posts) {
    /**
     * Host activity; stays null until assigned, and the flower dialog is skipped while it is null.
     */
    var activity: FragmentActivity? = null

    companion object {
        @JvmField
        val defaultValue = 0

        // 刷新点赞数、送花数和点赞状态
        @JvmStatic
        fun bindActions(
            adapter: PoAdapter,
            holder: PoViewHolder,
            po: Po
        ) {
            val binding = holder.binding
            // Counts come from po rather than the listener refs, so callers update po first.
            binding.dateText.text = po.thumbs.toString()
            binding.subtitleText.text = po.flowers.toString()

            // 已点赞时点赞数为黑色，否则为灰色
            val color = if (po.hasThumbed == 1) ColorRes.black else ColorRes.gray
            binding.dateText.setTextColor(adapter.context.resources.getColor(color))
            if (po.hasThumbed == 1) {
                binding.iconBottom.setImageResource(DrawableRes.ic_like_done)
            } else {
                binding.iconBottom.setImageResource(DrawableRes.ic_like)
            }
        }

        // 从指定位置开始预览动态图片
        @JvmStatic
        fun openPreview(po: Po, adapter: PoAdapter, position: Int) {
            // Each image URL becomes a LocalMedia with only its path set; position indexes into
            // poImages, so 0 opens the first image.
            val selectList = ArrayList(po.poImages.map { url ->
                LocalMedia().apply { path = url }
            })
            PictureSelector.create(adapter.activity as Context?)
                .openPreview()
                .setImageEngine(LinkTextUtil.defaultHandler)
                .isPreviewFullScreenMode(true)
                .isHidePreviewDownload(false)
                .setExternalPreviewEventListener(PreviewEventListener(4))
                .startActivityPreview(position, false, selectList)
        }

        // 按通话类型取价格和提示文字后发起通话
        @JvmStatic
        @Throws(InterruptedException::class)
        fun startCall(
            adapter: PoAdapter,
            memberId: Long,
            type: TUICallDefine.MediaType
        ) {
            val store = DataStoreUtil.instance
                ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
            // Blocking read; when no config is stored the let is skipped and no call starts.
            val allocCommonConfig = runBlocking { store.getObject<CommonConfig>("common_config") }
            (allocCommonConfig as CommonConfig?)?.let {
                // Voice price and texts are the defaults; only MediaType.Video swaps in videoPrice
                // and the video texts, so any other type is priced as voice.
                var vip = it.callPrice
                var videoString = "语音"
                var stringJudge = "（亲密度达到：情投意合，不消耗金币，免费畅聊！）\n"
                if (type == TUICallDefine.MediaType.Video) {
                    vip = it.videoPrice
                    videoString = "视频"
                    stringJudge = "（亲密度达到：朝朝暮暮，不消耗金币，免费畅聊！）\n"
                }
                // startChat runs in a new coroutine on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    startChat(memberId, type, adapter, vip, videoString, stringJudge)
                }
            }
        }
    }
}
