/*
 * Holds MemberProfile items in a BaseMultiItemAdapter, plus a FragmentActivity field that stays
 * null until it is assigned.
 */
package com.zaltavio.chat.ui.adapter

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.MemberProfile

class NewMemberAdapter(list: List<MemberProfile> = emptyList()) : BaseMultiItemAdapter<MemberProfile>(list) {
    //依赖的活动
    var activity: FragmentActivity? = null
}
