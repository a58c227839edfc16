package com.zaltavio.chat.ui.adapter

import android.os.Bundle
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.Po
import com.zaltavio.base.net.ThumbsUpRequest
import com.zaltavio.chat.util.ChatDialogUtil
import com.tencent.qcloud.tuicore.TUICore

/**
 * The follow-up dialog shows only on success and only while profileActivity is non-null; errors
 * show nothing.
 */
suspend fun ProfileAdapter.doFlower(request: ThumbsUpRequest, item: Po) {
    ApiCaller.apiCall(
        apiCall = { ApiCaller.api.sendFlower(request) },
        onSuccess = {
            // 送花成功后弹窗
            profileActivity?.let { activity ->
                ChatDialogUtil.showConfirmDialog(
                    context = activity,
                    onConfirmClick = {
                        val bundle = Bundle().apply {
                            putInt("chatType", 1) // 1=单聊
                            // The post's memberId is the partner for the one-to-one chat.
                            putString("chatId", item.memberId.toString())
                        }
                        TUICore.startActivity("TUIC2CChatActivity", bundle)
                    },
                    content = "送花成功，要不要再和TA聊两句？",
                    confirmText = "私信"
                )
            }
        },
        onError = {
        }
    )
}
