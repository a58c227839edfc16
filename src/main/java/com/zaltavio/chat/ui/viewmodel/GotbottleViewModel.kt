package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.Bottle
import kotlinx.coroutines.launch

class GotbottleViewModel : ViewModel() {

    fun getBottle(onConfirm: (Boolean, String, Bottle?) -> Unit) {
        viewModelScope.launch {
            // onConfirm gets (true, "", bottle) on success and (false, message, null) on failure.
            getBottleScope(onConfirm)
        }
    }
}
