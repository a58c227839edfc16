package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * People 页 ViewModel：负责漂流瓶与事件的请求。
 */
class PeopleViewModel : ViewModel() {

    /**
     * 拉取事件列表，结果交给 [onConfirm]。
     */
    fun loadEvent(onConfirm: (Any?) -> Unit) {
        viewModelScope.launch {
            fetchPeopleEvent(onConfirm)
        }
    }

    /**
     * This fetches bottle data in viewModelScope and passes the result to onConfirm.
     */
    fun loadBottle(onConfirm: (Any?, Any?, Any?) -> Unit) {
        viewModelScope.launch {
            fetchPeopleBottle(onConfirm)
        }
    }

}
