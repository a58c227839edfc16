/*
 * Records a flower on a post optimistically: it raises the shared count, stores it on the item,
 * sends the request in a coroutine, and redraws the likes without waiting for that call.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.Po
import com.zaltavio.base.net.ThumbsUpRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FlowerClickAction(
    private val item: Po,
    private val flowers: Ref.IntRef,
    private val adapter: PostAdapter,
    private val holder: PostViewHolder
) : () -> Unit {
    override fun invoke() {
        // The count starts from the shared ref, not from item.flowers, so repeated clicks add up.
        // For example, 4 becomes 5 in both places.
        item.flowers = flowers.element + 1
        flowers.element = item.flowers
        val request = ThumbsUpRequest(item.poId)
        CoroutineScope(Dispatchers.Main).launch {
            adapter.doFlower(
                request,
                item
            )
        }
        adapter.bindLikes(holder, item)
    }
}
