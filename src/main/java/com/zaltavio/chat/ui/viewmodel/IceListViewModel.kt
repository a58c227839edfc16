package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.BadList
import kotlinx.coroutines.launch

class IceListViewModel : ViewModel() {
    val iceList = MutableLiveData<BadList>()

    var page = 0

    var firstLoad = true

    /**
     * page is incremented before launching, so after the first call it reads 1. firstLoad stays
     * false until that request finishes.
     */
    fun loadNextPage() {
        firstLoad = false
        page++
        getPos()
    }

    fun getPos() {
        viewModelScope.launch {

            val map = mapOf(
                "pageNum" to page.toString(),
                "pageSize" to "15"
            )

            ApiCaller.apiCall({ ApiCaller.api.getBadGuys(map) }, {
                // Set on success and failure alike, so it means the request finished, not that it
                // succeeded.
                firstLoad = true
                // A null body leaves the previous list unchanged.
                it?.let { it2 -> iceList.value = it2 }
            }, onList = {
                firstLoad = true
            })
        }
    }
}
