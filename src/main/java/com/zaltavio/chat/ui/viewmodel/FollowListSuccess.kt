/*
 * Sets firstLoad even when the body is null, and updates followList only for a non-null result.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.FollowList

internal fun FollowListSuccess(viewModel: FollowViewModel): (FollowList?) -> Unit = {
    viewModel.firstLoad = true
    it?.let { viewModel.followList.value = it }
}
