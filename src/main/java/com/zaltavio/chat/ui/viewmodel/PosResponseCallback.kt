/*
 * Passed as onList, it ignores the response entirely and only sets firstPos, so no message reaches
 * any caller.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.PoList

class PosResponseCallback(
    private val viewModel: MineViewModel
) : Function1<BaseResponse<PoList>?, Unit> {
    override fun invoke(response: BaseResponse<PoList>?) {
        viewModel.firstPos = true
    }
}
