package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import kotlinx.coroutines.launch

fun CoinViewModel.getRest(onConfirm: (Int) -> Unit) {
    viewModelScope.launch {
        // onConfirm is skipped entirely when the response data is null.
        ApiCaller.apiCall({ ApiCaller.api.myAssets() }, {
            it?.run { onConfirm(coins) }
        })
    }
}
