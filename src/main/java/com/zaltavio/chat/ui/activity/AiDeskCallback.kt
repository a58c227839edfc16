package com.zaltavio.chat.ui.activity

import com.tencent.qcloud.tuicore.interfaces.TUICallback

/**
 * Result of the AI desk sign-in from the Messages tab: on success the customer-service chat opens.
 */
class AiDeskCallback(private val activity: MainActivity) : TUICallback() {
    override fun onSuccess() {
        activity.openCustomerService()
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
    }
}
