package com.zaltavio.chat.ui.activity

import com.tencent.qcloud.tuicore.interfaces.TUICallback

/**
 * Result of the AI desk customer SDK's sign-in; kind 1 is the top-up page's, 2 the SMS sign-in's.
 * Either way the result is not used: the service chat opens on demand.
 */
class AiDeskInitCallback(val kind: Int) : TUICallback() {
    override fun onSuccess() {
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
    }
}
