/*
 * Places a TUICallKit call to a single member, whose id is sent in string form, using default
 * CallParams. StartChatCallback runs it when the user confirms the charge dialog.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.chat.WebLauncher
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit

/** Initiates the actual call via TUICallKit. */
internal class StartChatRealCall(
    private val memberId: Long,
    private val type: TUICallDefine.MediaType,
) : () -> Unit {
    override fun invoke() {
        TUICallKit.createInstance(WebLauncher.getContext())
            .calls(
                listOf(memberId.toString()),
                type,
                TUICallDefine.CallParams(),
                null
            )
    }
}
