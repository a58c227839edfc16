package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import kotlinx.coroutines.launch

class GotbottleViewModel : ViewModel() {

    fun getBottle(onConfirm: (Any?, Any?, Any?) -> Unit) {
        viewModelScope.launch {
            // onConfirm gets (true, result, null) on success and (false, null, error) on failure.
            // The first argument tells which case applies.
            ApiCaller.apiCall({ ApiCaller.getApi().getBottle() }, {
                onConfirm(true, it, null)
            }, errCallback = {
                onConfirm(false, null, it)
            })
        }
    }
}
