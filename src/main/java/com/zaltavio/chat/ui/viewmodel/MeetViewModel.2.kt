package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MeetViewModel : ViewModel() {
    var page = 0
    val meetList = MutableLiveData<Any>()
    var firstLoad = true

    /**
     * page is incremented before launching. onError is handed to getPos so failures reach the
     * caller.
     */
    fun loadNextPage(onError: (Any?) -> Unit) {
        firstLoad = false
        page++
        viewModelScope.launch {
            getPos(this@MeetViewModel, onError)
        }
    }
}
