package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.DiaCountRequest
import kotlinx.coroutines.launch

class DiamondViewModel : ViewModel() {
    /**
     * The diamond count is wrapped in DiaCountRequest here, and the top-level diaToCoins sends it.
     */
    fun diaToCoins(diamond: Int, onConfirm: (Any?) -> Unit) {
        val request = DiaCountRequest(diamond)
        viewModelScope.launch {
            diaToCoins(request, onConfirm)
        }
    }
    fun getRest(onConfirm: (Any?) -> Unit) {
        viewModelScope.launch {
            // Errors do nothing, so onConfirm runs only when the balance request succeeds.
            ApiCaller.apiCall({ ApiCaller.getApi().getDiamondRest() }, {
                onConfirm(it)
            }, errCallback = {})
        }
    }
}
