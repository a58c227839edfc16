package com.zaltavio.chat.ui.adapter

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseMultiItemAdapter

/**
 * Rows of members, each bound by FollowItemBinder. activity starts null; the page sets it, and a
 * row tap opens that member's profile from it.
 */
class FollowAdapter(list: List<Any> = emptyList()) : BaseMultiItemAdapter<Any>(list) {
    var activity: FragmentActivity? = null

    init {
        // Every row uses view type 0.
        addItemType(0, FollowItemBinder(this)).onItemViewType { _, _ -> 0 }
    }
}
