package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.Bottle

// Fetches a bottle and reports success or the server's error message through onConfirm.
internal suspend fun getBottleScope(onConfirm: (Boolean, String, Bottle?) -> Unit) {
    // Both handlers share one onConfirm, told apart by its Boolean flag.
    ApiCaller.apiCall(
        ::getBottleFetch,
        GetBottleOnSuccess(onConfirm),
        GetBottleOnError(onConfirm)
    )
}
