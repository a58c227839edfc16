package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * 收藏页 ViewModel：负责 pos 数据的请求。
 */
class StarViewModel : ViewModel() {

    val posData = MutableLiveData<Any?>()

    var posRequests = 0
    var firstPos = true

    /** 仅第一次调用时发起请求。 */
    fun loadPos(onError: (String?) -> Unit) {
        // Only the first call fetches, so the onError passed to any later call is never used.
        firstPos = false
        posRequests++
        if (posRequests > 1) return
        viewModelScope.launch {
            fetchStarPos(this@StarViewModel, onError)
        }
    }

}
