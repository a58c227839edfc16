package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import kotlinx.coroutines.launch

class CoinViewModel : ViewModel() {
    fun getRest(onConfirm: (Any?) -> Unit) {
        viewModelScope.launch {
            // Errors do nothing, so onConfirm runs only on success.
            ApiCaller.apiCall({ ApiCaller.getApi().getCoinRest() }, {
                onConfirm(it)
            }, errCallback = {})
        }
    }
}
