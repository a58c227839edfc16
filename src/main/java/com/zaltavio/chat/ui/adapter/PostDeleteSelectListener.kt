/*
 * Handles the choice from the delete menu by sending a delete request for the post and removing
 * its row from the adapter.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.DelPoRequest
import com.zaltavio.base.net.Po
import com.lxj.xpopup.interfaces.OnSelectListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostDeleteSelectListener(private val po: Po, private val holder: ItemViewHolder, private val adapter: FeedAdapter) : OnSelectListener {
    override fun onSelect(position: Int, text: String) {
        // Index 0 is the menu's only entry.
        if (position == 0) {
            val request = DelPoRequest(po.poId)
            CoroutineScope(Dispatchers.Main).launch {
                adapter.delPost(request)
            }
            // launch returns at once, so the row is removed right away without waiting for delPost
            // to finish.
            adapter.removeAt(holder.adapterPosition)
        }
    }
}
