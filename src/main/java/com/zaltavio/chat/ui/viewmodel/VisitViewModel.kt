/*
 * Loads visitor pages one at a time and publishes each result through pages. canLoad is cleared
 * when a request starts and set back on success and on failure, so it means no request is pending,
 * not that the last one worked.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.VisitList
import kotlinx.coroutines.launch

class VisitViewModel : ViewModel() {

    /**
     * Incremented at the start of every loadNextPage call, so the first call makes it 1.
     */
    var pageNum = 0
    val pages = MutableLiveData<VisitList>()
    var canLoad = true

    fun loadNextPage() {
        canLoad = false
        pageNum++
        viewModelScope.launch {
            val map = mapOf("pageNum" to pageNum.toString(), "pageSize" to "15")
            ApiCaller.apiCall(
                { ApiCaller.getApi().getVisitors(map) }, {
                    canLoad = true
                    // A null success body turns loading back on but leaves pages unchanged.
                    if (it != null) {
                        pages.value = it!!

                    }
                },
                onList = {
                    canLoad = true
                }
            )
        }
    }
}
