/*
 * Handles taps on a post's like and flower controls, with the branch fixed by which constructor
 * built the listener. A like flips the post and the shared counter first and redraws through the
 * adapter. It then sends the request, and undoThumb reverts the change if the server answers
 * through onList or the call throws. A flower send reads the user profile and common config from
 * DataStoreUtil, refuses a self-send, and opens a confirm dialog whose FlowerClickAction carries
 * the flow on.
 */
package com.zaltavio.chat.ui.adapter

import android.view.View
import com.zaltavio.base.net.ApiCaller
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

/**
 * The counter is a Ref shared with whoever built the listener, so count changes made here are
 * visible to that caller as well.
 */
internal class ThumbFlowerClickListener(
    private val mode: Int,
    private val post: Po,
    private val adapter: PostAdapter,
    private val counter: Ref.IntRef,
    private val holder: PostViewHolder
) : View.OnClickListener {

    /** Like toggle: the counter holds the post's thumbs. */
    constructor(post: Po, thumbs: Ref.IntRef, adapter: PostAdapter, holder: PostViewHolder) : this(0, post, adapter, thumbs, holder)

    /** Flower send: the counter holds the post's flowers. */
    constructor(post: Po, adapter: PostAdapter, flowers: Ref.IntRef, holder: PostViewHolder) : this(1, post, adapter, flowers, holder)

    /** Puts back the like and count that a refused or failed request left unchanged on the server. */
    private fun undoThumb() {
        // Flips the like back, then moves the count one step in the same direction: with
        // hasThumbed now 1 and counter 4, thumbs becomes 5.
        post.hasThumbed = 1 - post.hasThumbed
        post.thumbs = counter.element + if (post.hasThumbed == 1) 1 else -1
        counter.element = post.thumbs
        adapter.bindLikes(holder, post)
    }

    override fun onClick(view: View) {
        when (mode) {
            // Optimistic update: with hasThumbed 1 and counter 5, the post becomes unliked at 4
            // before the request is sent, and undoThumb restores 1 and 5 if the request is
            // refused.
            0 -> {
                // 点赞逻辑
                if (post.hasThumbed == 1) {
                    post.hasThumbed = 0
                    post.thumbs = counter.element - 1
                } else {
                    post.hasThumbed = 1
                    post.thumbs = counter.element + 1
                }
                counter.element = post.thumbs
                val request = ThumbsUpRequest(post.poId)
                // onSuccess leaves the local change in place; only onList or an exception rolls it
                // back.
                CoroutineScope(Dispatchers.Main).launch {
                    ApiCaller.apiCall(
                        call = { ApiCaller.getApi().thumbsUpPo(request) },
                        onSuccess = { response -> },
                        onList = { response ->
                            undoThumb()
                            ToastUtil.toastShortMessage(response?.message)
                        },
                        onException = { msg -> undoThumb() }
                    )
                }

                // Runs before the launched request completes, so the new count shows at once.
                adapter.bindLikes(holder, post)
            }
            else -> {
                // 送花逻辑
                val targetUid = post.memberId
                val userStore = DataStoreUtil.instance
                    ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                val userInfo = runBlocking {
                    userStore.getObject<UserProfile>(
                        "user_info"
                    )
                }
                // With no stored profile, myUid is -1, so the self-send check blocks only when the
                // post's member id is also -1.
                val myUid = userInfo?.memberProfile?.memberId ?: -1L
                if (targetUid == myUid) {
                    ToastUtil.toastShortMessage("\u4e0d\u80fd\u7ed9\u81ea\u5df1\u9001\u82b1")
                    return
                }
                //常规配置
                val configStore = DataStoreUtil.instance
                    ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                val common = runBlocking {
                    configStore.getObject<CommonConfig>(
                        "common_config"
                    )
                }
                val activity = adapter.profileActivity
                if (activity != null) {
                    // The dialog appears only while profileActivity is set.
                    // FlowerClickAction gets the same counter and holder. With no stored
                    // config the price is written as "null".
                    ChatDialogUtil.showConfirmDialog(activity, FlowerClickAction(post, counter, adapter, holder), "\u9001\u82b1需要消耗${common?.flowerPrice}\u91d1币，是否继续", title = "\u9001\u82b1")
                }
            }
        }
    }
}
