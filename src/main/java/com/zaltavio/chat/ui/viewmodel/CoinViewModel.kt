package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import kotlinx.coroutines.launch

class CoinViewModel : ViewModel() {
    fun getRest(onConfirm: (Int) -> Unit) {
        viewModelScope.launch {
            // Errors do nothing, so onConfirm runs only on success; it is skipped entirely when the
            // response data is null.
            ApiCaller.apiCall({ ApiCaller.getApi().getMyAssets() }, {
                it?.run { onConfirm(coins) }
            }, onList = {})
        }
    }
}
