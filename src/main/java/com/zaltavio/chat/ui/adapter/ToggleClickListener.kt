/*
 * Switches a FeedAdapter between its two tabs when a tab in a StarViewHolder is tapped; mode 0
 * selects tab 0 and any other mode selects tab 1. The adapter's itemType is updated first, then
 * bindTabState redraws the holder, then the adapter's clickListener is told the new index. A tap
 * on the tab already active changes nothing and fires no callback.
 */
package com.zaltavio.chat.ui.adapter

import android.view.View

class ToggleClickListener(
    val owner: FeedAdapter,
    val holder: StarViewHolder,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                if (this.owner.itemType != 0) {
                    this.owner.itemType = 0
                    FeedAdapter.bindTabState(this.owner, this.holder, 0)
                    // Invoked last, so the callback runs with itemType already set to the new tab
                    // and the holder already redrawn.
                    this.owner.clickListener?.invoke(0)
                }
            }

            else -> {
                if (this.owner.itemType != 1) {
                    this.owner.itemType = 1
                    FeedAdapter.bindTabState(this.owner, this.holder, 1)
                    this.owner.clickListener?.invoke(1)
                }
            }
        }
    }
}
