/*
 * Loads a FollowList one page at a time for the current query and publishes each response in
 * listData. Each loadPos call advances posRequests before requesting, so the first three calls ask
 * for pageNum 1, 2 and 3, each with pageSize 15.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.FollowList
import kotlinx.coroutines.launch

/**
 * 收藏列表页 ViewModel：负责收藏列表的请求。
 */
class StarListViewModel : ViewModel() {
    /**
     * 搜索关键字。
     */
    var query = ""
    val listData = MutableLiveData<FollowList>()
    var posRequests = 0
    /**
     * False from loadPos until a callback of that request runs, then true again.
     */
    var firstPos = true

    fun loadPos() {
        firstPos = false
        posRequests++
        getPos()
    }

    fun getPos() {
        viewModelScope.launch {
            // posRequests goes out as pageNum and is never changed here.
            val params = mapOf("pageNum" to posRequests.toString(), "id" to query, "pageSize" to "15")
            ApiCaller.apiCall({
                ApiCaller.getApi().getSparkRecord(params)
            }, {
                firstPos = true
                it?.let {
                    // Each page replaces the previous value instead of adding to it, and a null
                    // result leaves it unchanged.
                    listData.value = it
                }
            }, {
                firstPos = true
            })
        }
    }
}
