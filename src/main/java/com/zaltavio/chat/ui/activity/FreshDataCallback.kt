package com.zaltavio.chat.ui.activity

import com.bumptech.glide.Glide
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.net.Po
import com.zaltavio.chat.R

/**
 * Takes a reloaded profile into ProfileActivity: avatar, follow state and the header row. The
 * posts already shown stay as they are.
 */
class FreshDataCallback(private val activity: ProfileActivity) : (Boolean, String, MemberProfile?) -> Unit {
    override fun invoke(success: Boolean, errorInfo: String, data: MemberProfile?) {
        activity.binding.swipeRefresh.isRefreshing = false
        if (!success) {
            activity.showShortToast(activity, errorInfo)
            return
        }
        if (data != null) {
            Glide.with(activity).load(data.avatar).placeholder(R.drawable.ic_avatar)
                .into(activity.binding.avatar)
            activity.viewModel.isConcerned.value = data.hasConcerned == 1
            activity.viewModel.memberProfile = data
            // The header row is the first item; it holds the profile it shows.
            activity.adapter.items.firstOrNull()?.let {
                it.profile = data
                activity.adapter.notifyItemChanged(0)
            }
        }
    }
}
