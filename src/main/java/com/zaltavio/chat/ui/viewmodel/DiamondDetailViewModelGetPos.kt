/*
 * Requests one page of diamond flow records, fifteen per page at the view model's current page,
 * and publishes a non-null result to diamondList.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import kotlinx.coroutines.launch

fun DiamondDetailViewModel.getPos() {
    viewModelScope.launch {
        val map = mapOf("pageNum" to page.toString(), "pageSize" to "15")

        ApiCaller.apiCall({ ApiCaller.api.getDiamondFlow(map) }, {
            firstLoad = true
            // A null result leaves diamondList unchanged.
            it?.run { diamondList.value = this }
        }, {
            firstLoad = true
        })
    }
}
