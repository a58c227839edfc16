package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * 收藏列表页 ViewModel：负责收藏列表的请求。
 */
class StarListViewModel : ViewModel() {

    val listData = MutableLiveData<Any?>()

    var posRequests = 0
    var firstPos = true

    /**
     * 搜索关键字。
     */
    var query = ""

    /**
     * Unlike the other star pages, this fetches on every call, with no first-call guard.
     */
    fun loadPos() {
        firstPos = false
        posRequests++
        viewModelScope.launch {
            fetchStarListPos(this@StarListViewModel)
        }
    }

}
