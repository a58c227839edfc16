/*
 * Sets firstStars, then publishes non-null data to starsData; null data leaves starsData
 * unchanged.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.StarList

class StarsSuccessCallback(
    private val viewModel: MineViewModel
) : Function1<StarList?, Unit> {
    override fun invoke(data: StarList?) {
        viewModel.firstStars = true
        data?.let { viewModel.starsData.value = it }
    }
}
