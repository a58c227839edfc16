/*
 * Used as onList: sets firstStars, then passes the response message to onError; nothing is
 * forwarded when the response or onError is null.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.StarList

class StarsResponseCallback(
    private val viewModel: MineViewModel,
    private val onError: ((String) -> Unit)?
) : Function1<BaseResponse<StarList>?, Unit> {
    override fun invoke(response: BaseResponse<StarList>?) {
        viewModel.firstStars = true
        response?.let { onError?.invoke(it.message) }
    }
}
