/*
 * Fetches assets through ApiCaller.apiCall and sets the view model's certified flag to whether
 * certification equals 1. A null response leaves the flag unchanged.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.RestCoins

internal suspend fun loadCertStatus(viewModel: SettingViewModel) {
    ApiCaller.apiCall(
        call = { ApiCaller.getApi().getMyAssets() },
        onSuccess = { coins: RestCoins? ->
            coins?.let {
                viewModel.certified = it.certification == 1
            }
        }
    )
}
