/*
 * Fetches a MemberProfile list once, publishes it in posData, and reports problems to a callback
 * supplied by the caller. loadPos starts getPos only on its first call. getPos sets firstPos back
 * to true in each of its callbacks and sends error text to onError from both the error path and
 * the exception path.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.MemberProfile
import kotlinx.coroutines.launch

/**
 * 收藏页 ViewModel：负责 pos 数据的请求。
 */
class StarViewModel : ViewModel() {
    val posData = MutableLiveData<List<MemberProfile>>()

    var posRequests = 0
    var firstPos = true

    /** 仅第一次调用时发起请求。 */
    fun loadPos(onError: (String?) -> Unit) {
        firstPos = false
        posRequests++
        if (posRequests > 1) return
        viewModelScope.launch {
            getPos(onError)
        }
    }

    /**
     * loadPos's callback, which takes String?, is accepted here, since a function that takes
     * String? can also take String.
     */
    fun getPos(onError: (String) -> Unit) {
        viewModelScope.launch {
            ApiCaller.apiCall({
                ApiCaller.getApi().getRecommendList()
            }, {
                firstPos = true
                it?.let {
                    posData.value = it
                }
            }, {
                firstPos = true
                // If the error response is null, onError is not called; the exception path below
                // always calls it.
                it?.let { responseData -> onError(responseData.message) }
            }, onException = { errInfo ->
                firstPos = true
                onError(errInfo)
            })
        }
    }
}
