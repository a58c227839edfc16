package com.zaltavio.chat.ui.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseMultiItemAdapter

/**
 * Lists members as Follow items; a row opens the member's profile from activity.
 */
class FollowAdapter(data: List<Any> = emptyList()) : BaseMultiItemAdapter<Any>(data) {
    var activity: Activity? = null

    init {
        addItemType(0, FollowItemBinder(this)).onItemViewType { _, _ -> 0 }
    }
}
