/*
 * Starts an outgoing call to memberId with the given media type, default CallParams and no
 * callback. startChat uses it as the dialog's confirm action.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.chat.App
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit

class StartChatRealAction(private val memberId: Long, private val type: TUICallDefine.MediaType) : () -> Unit {

    override fun invoke() {
        TUICallKit.createInstance(App.instance)
            .calls(listOf(memberId.toString()), type, TUICallDefine.CallParams(), null)
    }
}
