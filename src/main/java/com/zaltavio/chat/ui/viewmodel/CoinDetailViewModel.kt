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
     * Set on success and on failure, so it means a first response came back, not that it
     * succeeded.
     */
    var firstLoad = false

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
                onFailure = { firstLoad = true }
            )
        }
    }
}
