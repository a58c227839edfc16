/*
 * Calls the greet endpoint in the view model's scope; the success callback is empty, so the result
 * is dropped.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import kotlinx.coroutines.launch

fun InfoViewModel.greet() {
    viewModelScope.launch {
        ApiCaller.apiCall(
            { ApiCaller.getApi().greet() },
            onSuccess = {
            }
        )
    }
}
