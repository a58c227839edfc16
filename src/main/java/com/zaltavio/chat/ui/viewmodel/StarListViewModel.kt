package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.FollowList
import kotlinx.coroutines.launch

class StarListViewModel : ViewModel() {
    lateinit var query: String
    val listData = MutableLiveData<FollowList>()
    var posRequests = 0
    var firstPos = false

    fun getPos() {
        viewModelScope.launch {
            // posRequests goes out as pageNum and is never changed here; query must be assigned
            // before this call, or lateinit throws.
            val params = mapOf("pageNum" to posRequests.toString(), "id" to query, "pageSize" to "15")
            ApiCaller.apiCall({
                ApiCaller.getApi().getSparkRecord(params)
            }, {
                firstPos = true
                // A null result keeps the previous listData.
                it?.let {
                    listData.value = it
                }
            }, {
                firstPos = true
            })
        }
    }
}
