package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.MemberProfile
import kotlinx.coroutines.launch

class StarViewModel : ViewModel() {
    val posData = MutableLiveData<List<MemberProfile>>()
    var firstPos = false

    /**
     * onError receives either the response message or the request error text; a null error
     * response calls nothing.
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
                // All three outcomes set firstPos, so it marks that loading finished.
                firstPos = true
                it?.let { responseData -> onError(responseData.message) }
            }, reqError = { errInfo ->
                firstPos = true
                onError(errInfo)
            })
        }
    }
}
