/*
 * Sets firstPos, then publishes non-null data to posData; a null payload leaves posData unchanged.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.PoList

class PosSuccessCallback(
    private val viewModel: MineViewModel
) : Function1<PoList?, Unit> {
    override fun invoke(data: PoList?) {
        viewModel.firstPos = true
        data?.let { viewModel.posData.value = it }
    }
}
