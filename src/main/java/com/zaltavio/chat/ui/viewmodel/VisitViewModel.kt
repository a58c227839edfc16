package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VisitViewModel : ViewModel() {

    /**
     * Incremented at the start of every getPos call, so the first call makes it 1.
     */
    var pageNum = 0
    val pages = MutableLiveData<Any>()
    var canLoad = true

    fun getPos() {
        canLoad = false
        pageNum++
        viewModelScope.launch {
        }
    }
}
