package com.zaltavio.chat.ui.adapter

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseMultiItemAdapter

/**
 * activity starts null and is never assigned here; callers must set it.
 */
class NewMemberAdapter(list: List<Any> = emptyList()) : BaseMultiItemAdapter<Any>(list) {
    //依赖的活动
    var activity: FragmentActivity? = null
}
