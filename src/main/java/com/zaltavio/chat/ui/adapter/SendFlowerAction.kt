/*
 * Click action for sending a flower. It bumps the shared local count first, then starts doFlower
 * on the main dispatcher, then rebinds the holder so the new count shows at once.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.Po
import com.zaltavio.base.net.ThumbsUpRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendFlowerAction(
    private val item: Po,
    private val flowers: Ref.IntRef,
    private val adapter: PoAdapter,
    private val holder: PoViewHolder
) : () -> Unit {

    override fun invoke() { // 先更新本地和UI
        // The shared IntRef keeps the count across repeated clicks, e.g. 5 becomes 6 in both item
        // and ref.
        item.flowers = flowers.element + 1
        flowers.element = item.flowers
        val request: ThumbsUpRequest = ThumbsUpRequest(item.poId)
        CoroutineScope(Dispatchers.Main).launch { // 业务操作，送花
            doFlower(request, adapter, item)
        }
        // Rebinding runs right after the launch, so the UI update does not wait on the request.
        PoAdapter.bindActions(adapter, holder, item)
    }
}
