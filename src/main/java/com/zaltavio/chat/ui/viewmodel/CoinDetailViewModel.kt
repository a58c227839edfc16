package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.FlowList
import kotlinx.coroutines.launch

class CoinDetailViewModel : ViewModel() {

    val coinList = MutableLiveData<FlowList>()
    var page = 0
    /**
     * Cleared when a page is requested and set again on success and on failure, so it means no
     * request is pending, not that one succeeded.
     */
    var firstLoad = true

    fun getPos() {
        viewModelScope.launch {
            val params = mapOf(
                "pageNum" to page.toString(),
                "pageSize" to "15"
            )
            // Null data on success leaves coinList at its previous value.
            ApiCaller.apiCall(
                call = { ApiCaller.getApi().getCoinFlow(params) },
                onSuccess = { data ->
                    firstLoad = true
                    data?.let { coinList.value = it }
                },
                onList = { firstLoad = true }
            )
        }
    }

    /**
     * page is incremented before launching, so after the first call it reads 1. firstLoad stays
     * false until that page's response arrives.
     */
    fun loadNextPage() {
        firstLoad = false
        page++
        getPos()
    }
}
