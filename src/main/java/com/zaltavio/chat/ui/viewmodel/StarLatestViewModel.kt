package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.MemberProfile
import kotlinx.coroutines.launch

class StarLatestViewModel : ViewModel() {
    val posData = MutableLiveData<List<MemberProfile>>()
    var firstPos = false

    fun getPos() {
        viewModelScope.launch {
            ApiCaller.apiCall({
                ApiCaller.getApi().getNewMembers()
            }, {
                // firstPos turns true on both success and failure, so it means a reply came back,
                // not that data arrived.
                firstPos = true
                // A null result leaves posData holding its previous list.
                it?.let {
                    posData.value = it
                }
            }, {
                firstPos = true
            })
        }
    }
}
