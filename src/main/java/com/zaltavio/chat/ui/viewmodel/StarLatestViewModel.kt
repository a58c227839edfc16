/*
 * Fetches a MemberProfile list once and publishes it in posData. loadPos is the entry point: it
 * clears firstPos and starts getPos only on its first call, and getPos's callbacks set firstPos
 * back to true when the request ends.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.MemberProfile
import kotlinx.coroutines.launch

/**
 * 最新收藏页 ViewModel：负责 pos 数据的请求。
 */
class StarLatestViewModel : ViewModel() {
    val posData = MutableLiveData<List<MemberProfile>>()

    var firstPos = true

    var posRequests = 0

    /** 仅第一次调用时发起请求。 */
    fun loadPos() {
        firstPos = false
        // Every call is counted, so later calls return early and no second request is made, even
        // after the first one has finished.
        posRequests++
        if (posRequests > 1) return
        viewModelScope.launch {
            getPos()
        }
    }

    fun getPos() {
        viewModelScope.launch {
            ApiCaller.apiCall({
                ApiCaller.getApi().getNewMembers()
            }, {
                firstPos = true
                it?.let {
                    posData.value = it
                }
            }, {
                firstPos = true
            })
        }
    }
}
