/*
 * Loads the city list in the view model's scope and assigns it to cities only when the result is
 * non-null.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import kotlinx.coroutines.launch

fun InfoViewModel.getCitys() {
    viewModelScope.launch {
        ApiCaller.apiCall(
            { ApiCaller.getApi().getCities() },
            onSuccess = { if (it != null) cities = it },
            { }
        )
    }
}
