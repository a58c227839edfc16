/*
 * Handles taps on a post's like and flower controls, for both PoAdapter and FeedAdapter rows. The
 * constructor that built the listener fixes its mode, and onClick branches on that mode and casts
 * owner and holder to the matching adapter and view holder types. Likes are toggled locally, sent
 * through doThumbs in a main-thread coroutine and repainted at once. Flowers go through a cost
 * confirmation dialog that hands off to SendFlowerAction. The count lives in a shared Ref.IntRef,
 * so repeated taps on one row build on the last value shown.
 */
package com.zaltavio.chat.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.net.Po
import com.zaltavio.base.net.ThumbsUpRequest
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.util.ChatDialogUtil
import com.tencent.qcloud.tuicore.util.ToastUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// 动态条目的点赞、送花点击监听器
class PoActionListener : View.OnClickListener {
    // 0：点赞，1：送花，2：FeedAdapter 条目点赞
    val mode: Int
    val po: Po
    val owner: BaseMultiItemAdapter<*>
    /**
     * Running count shown for this row, read and rewritten on each tap; it, not po.thumbs, is the
     * base for the next toggle.
     */
    val countRef: Ref.IntRef
    val holder: RecyclerView.ViewHolder

    /**
     * Same parameter types as the next constructor in a different order: owner before countRef
     * selects flower mode 1.
     */
    constructor(po: Po, owner: PoAdapter, countRef: Ref.IntRef, holder: PoViewHolder) {
        this.mode = 1
        this.po = po
        this.owner = owner
        this.countRef = countRef
        this.holder = holder
    }

    /**
     * countRef before owner selects like mode 0.
     */
    constructor(po: Po, countRef: Ref.IntRef, owner: PoAdapter, holder: PoViewHolder) {
        this.mode = 0
        this.po = po
        this.countRef = countRef
        this.owner = owner
        this.holder = holder
    }

    constructor(owner: FeedAdapter, po: Po, countRef: Ref.IntRef, holder: ItemViewHolder) {
        this.mode = 2
        this.po = po
        this.owner = owner
        this.countRef = countRef
        this.holder = holder
    }

    override fun onClick(v: View) {
        when (mode) {
            // 点赞
            0 -> {
                val adapter = owner as PoAdapter
                // The toggle starts from the ref's value: with countRef 5 and not yet liked, a tap
                // gives hasThumbed 1 and thumbs 6, and a second tap gives 0 and 5.
                if (po.hasThumbed == 1) {
                    po.hasThumbed = 0
                    po.thumbs = countRef.element - 1
                } else {
                    po.hasThumbed = 1
                    po.thumbs = countRef.element + 1
                }
                countRef.element = po.thumbs
                val request = ThumbsUpRequest(po.poId)
                // Dispatchers.Main posts the coroutine, so bindActions below repaints the row
                // before doThumbs starts.
                CoroutineScope(Dispatchers.Main).launch {
                    doThumbs(request)
                }
                PoAdapter.bindActions(adapter, holder as PoViewHolder, po)
            }
            // 送花
            1 -> {
                val adapter = owner as PoAdapter
                val memberId = po.memberId
                val profileStore = DataStoreUtil.instance
                    ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                // Profile and config are read with runBlocking on the click thread; with no stored
                // profile the own id falls back to -1.
                val profile = runBlocking { profileStore.getObject<UserProfile>("user_info") }
                val memberIdMySelf = profile?.memberProfile?.memberId ?: -1
                if (memberId == memberIdMySelf) {
                    ToastUtil.toastShortMessage("不能给自己送花")
                    return
                }
                val configStore = DataStoreUtil.instance
                    ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                val allocCommonConfig = runBlocking { configStore.getObject<CommonConfig>("common_config") }
                // When activity was never set on the adapter, the tap ends here without a dialog.
                adapter.activity?.let {
                    ChatDialogUtil.showConfirmDialog(
                        it,
                        SendFlowerAction(po, countRef, adapter, holder as PoViewHolder),
                        "送花需要消耗" + (allocCommonConfig as CommonConfig?)?.flowerPrice + "金币，是否继续",
                        "送花"
                    )
                }
            }
            // FeedAdapter 条目点赞
            else -> {
                val adapter = owner as FeedAdapter
                // When isMinorBlocked returns true, the tap leaves the like state and count
                // untouched.
                if (FeedAdapter.isMinorBlocked(adapter)) {
                    return
                }
                if (po.hasThumbed == 1) {
                    po.hasThumbed = 0
                    po.thumbs = countRef.element - 1
                } else {
                    po.hasThumbed = 1
                    po.thumbs = countRef.element + 1
                }
                countRef.element = po.thumbs
                val request = ThumbsUpRequest(po.poId)
                CoroutineScope(Dispatchers.Main).launch {
                    doThumbs(request)
                }
                FeedAdapter.bindPoLikes(po, holder as ItemViewHolder, adapter)
            }
        }
    }
}
