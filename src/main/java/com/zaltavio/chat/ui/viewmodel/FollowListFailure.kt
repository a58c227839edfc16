/*
 * Sets firstLoad back to true and leaves followList untouched, whatever the error body holds.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.FollowList

internal fun FollowListFailure(viewModel: FollowViewModel): (BaseResponse<FollowList>?) -> Unit = {
    viewModel.firstLoad = true
}
