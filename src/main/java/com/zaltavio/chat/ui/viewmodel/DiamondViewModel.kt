/*
 * Runs two asset requests in viewModelScope. One converts a diamond count to coins through
 * DiaToCoinsBlock, and the other fetches the user's remaining assets through ApiCaller.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.DiaCountRequest
import com.zaltavio.base.net.RestCoins
import kotlinx.coroutines.launch

class DiamondViewModel : ViewModel() {
    /**
     * The diamond count is wrapped in DiaCountRequest here, and DiaToCoinsBlock sends it.
     */
    fun diaToCoins(diamond: Int, onConfirm: (String) -> Unit) {
        val request = DiaCountRequest(diamond)
        viewModelScope.launch(block = DiaToCoinsBlock(request, onConfirm))
    }
    fun getRest(onConfirm: (RestCoins) -> Unit) {
        viewModelScope.launch {
            ApiCaller.apiCall({ ApiCaller.getApi().getMyAssets() }, {
                // onConfirm receives the RestCoins only when the response data is non-null, and
                // the list callback is left empty.
                it?.let(onConfirm)
            }, onList = {})
        }
    }
}
