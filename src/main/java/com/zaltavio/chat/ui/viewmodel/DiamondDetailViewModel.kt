package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DiamondDetailViewModel : ViewModel() {
    var page = 0
    val diamondList = MutableLiveData<Any>()
    var firstLoad = true

    /**
     * page is incremented before launching, so after the first call it reads 1. firstLoad stays
     * false from then on.
     */
    fun loadNextPage() {
        firstLoad = false
        page++
        viewModelScope.launch {
            getPos(this@DiamondDetailViewModel)
        }
    }
}
