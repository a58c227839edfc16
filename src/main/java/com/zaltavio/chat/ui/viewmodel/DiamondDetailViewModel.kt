package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zaltavio.base.net.FlowList

class DiamondDetailViewModel : ViewModel() {
    var page = 0
    val diamondList = MutableLiveData<FlowList>()
    var firstLoad = true

    /**
     * page is incremented before launching, so after the first call it reads 1. firstLoad stays
     * false until that page's response arrives.
     */
    fun loadNextPage() {
        firstLoad = false
        page++
        getPos()
    }
}
