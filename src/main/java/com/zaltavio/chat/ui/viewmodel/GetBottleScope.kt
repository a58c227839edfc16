package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.Bottle

/**
 * Success gives (true, "", bottle) and failure gives (false, message, null). A null body or
 * message skips onConfirm.
 */
internal suspend fun GotbottleViewModel.getBottleScope(onConfirm: (Boolean, String, Bottle?) -> Unit) {
    ApiCaller.apiCall({ ApiCaller.getApi().findSpark() }, onSuccess = {
        it?.let { bottle ->
            onConfirm(true, "", bottle)
        }
    }, { error ->
        error?.message?.let { onConfirm(false, it, null) }
    })
}
