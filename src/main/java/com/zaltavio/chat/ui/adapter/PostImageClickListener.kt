/*
 * Opens the image preview for a post at the index given by type.
 */
package com.zaltavio.chat.ui.adapter

import android.view.View
import com.zaltavio.base.net.Po

class PostImageClickListener(private val adapter: FeedAdapter, private val po: Po, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> FeedAdapter.previewPoImages(adapter, po, 0)
            1 -> FeedAdapter.previewPoImages(adapter, po, 1)
            2 -> FeedAdapter.previewPoImages(adapter, po, 2)
            else -> FeedAdapter.previewPoImages(adapter, po, 3)
        }
    }
}
