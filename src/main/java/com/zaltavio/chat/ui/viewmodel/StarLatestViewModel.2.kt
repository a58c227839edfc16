package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * 最新收藏页 ViewModel：负责 pos 数据的请求。
 */
class StarLatestViewModel : ViewModel() {

    val posData = MutableLiveData<Any?>()

    var firstPos = true

    var posRequests = 0

    /** 仅第一次调用时发起请求。 */
    fun loadPos() {
        // The flag and the counter change on every call, but only the first call fetches; later
        // calls return early.
        firstPos = false
        posRequests++
        if (posRequests > 1) return
        viewModelScope.launch {
            fetchStarLatestPos(this@StarLatestViewModel)
        }
    }

}
