/*
 * Starts a viewModelScope coroutine that loads the event list or a bottle and passes the caller's
 * callback to a helper. No state is stored, and clearing the ViewModel cancels pending loads.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.Bottle
import com.zaltavio.base.net.Event
import kotlinx.coroutines.launch

/**
 * People 页 ViewModel：负责漂流瓶与事件的请求。
 */
class PeopleViewModel : ViewModel() {

    /**
     * 拉取事件列表，结果交给 [onConfirm]。
     */
    fun loadEvent(onConfirm: (List<Event>) -> Unit) {
        viewModelScope.launch {
            getEventScope(onConfirm)
        }
    }

    /**
     * The callback gets a success flag, a message and a Bottle that may be null.
     */
    fun loadBottle(onConfirm: (Boolean, String, Bottle?) -> Unit) {
        viewModelScope.launch {
            getBottleScope(onConfirm)
        }
    }

}
