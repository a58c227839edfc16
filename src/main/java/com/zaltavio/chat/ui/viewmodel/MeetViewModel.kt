/*
 * Fetches a paged list through ApiCaller on the view model's coroutine scope, publishes each
 * successful page to meetList and passes failure messages to the caller's onError. loadNextPage
 * raises page before calling getPos.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.PoList
import kotlinx.coroutines.launch

class MeetViewModel: ViewModel() {

    val meetList = MutableLiveData<PoList>()
    // 当前页数
    var page = 0
    /**
     * Cleared by loadNextPage and set back to true by every getPos outcome, so it is false only
     * while a next-page request is pending.
     */
    var firstLoad = true

    fun loadNextPage(onError: (errorInfo: String) -> Unit) {
        firstLoad = false
        page++
        getPos(onError)
    }

    fun getPos(onError: (errorInfo: String) -> Unit) {
        viewModelScope.launch {
            // The page number starts at 0, and only loadNextPage changes it.
            val param = mapOf(
                "onlyMine" to "0",
                "pageNum" to page.toString(),
                "pageSize" to "15"
            )
            ApiCaller.apiCall(
                call = {
                    ApiCaller.getApi().getPoList(
                        param
                    )
                },
                onSuccess = {
                    firstLoad = true
                    it?.let {
                        // Replaces the previous page rather than appending to it.
                        meetList.value = it
                    }
                },
                onList = {
                    firstLoad = true
                    it?.let {
                        // A null payload here gives the caller no error callback.
                        onError.invoke(it.message)
                    }
                },
                onException = {
                    firstLoad = true
                    onError.invoke(it)
                }
            )
        }
    }

}
