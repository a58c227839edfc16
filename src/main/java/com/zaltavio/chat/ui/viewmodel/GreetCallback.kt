/*
 * Tencent IM callback that ignores errors and, on success, launches greet in the view model's
 * scope unless greeted is already set.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.launch

class GreetCallback(
    private val viewModel: InfoViewModel
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
    }

    override fun onSuccess() {
        if (!viewModel.greeted) {
            viewModel.viewModelScope.launch {
                viewModel.greet()
            }
        }
    }
}
