package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    /**
     * Errors do nothing, so callback runs only on success.
     */
    fun appStartCheck(callback: (Any?) -> Unit) {
        viewModelScope.launch {
            ApiCaller.apiCall({ ApiCaller.getApi().appStartCheck() }, {
                callback(it)
            }, errCallback = {})
        }
    }

    fun appUpdateCheck(callback: (Any?) -> Unit) {
        viewModelScope.launch {
            appUpdateCheck(this@MainViewModel, callback)
        }
    }

    /**
     * onComplete gets (true, result, null) on success and (false, null, error) on failure, the
     * same as GotbottleViewModel.getBottle.
     */
    fun getBottle(onComplete: (Any?, Any?, Any?) -> Unit) {
        viewModelScope.launch {
            ApiCaller.apiCall({ ApiCaller.getApi().getBottle() }, {
                onComplete(true, it, null)
            }, errCallback = {
                onComplete(false, null, it)
            })
        }
    }
}
