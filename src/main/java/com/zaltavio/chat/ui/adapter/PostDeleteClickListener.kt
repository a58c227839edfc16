/*
 * Opens a bottom list with a single delete option for a post, passing the post, holder and adapter
 * on to PostDeleteSelectListener.
 */
package com.zaltavio.chat.ui.adapter

import android.view.View
import com.zaltavio.base.net.Po
import com.lxj.xpopup.XPopup

class PostDeleteClickListener(private val po: Po, private val holder: ItemViewHolder, private val adapter: FeedAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        // The list has an empty title, and its only entry has index 0.
        XPopup.Builder(adapter.context)
            .asBottomList(
                "",
                arrayOf("删除"),
                PostDeleteSelectListener(po, holder, adapter)
            )
            .show()
    }
}
