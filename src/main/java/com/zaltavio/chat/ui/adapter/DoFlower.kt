/*
 * Sends a flower to a post's author through the API. After the call succeeds it offers to open a
 * one-to-one chat with the recipient. When the response carries data, it also sends an IM custom
 * message describing the event. Error code 4016 leads instead to a dialog that opens PayActivity.
 * The PostAdapter extension makes the same API call, but on success it only shows the chat prompt
 * and it ignores errors.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Intent
import android.os.Bundle
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.Po
import com.zaltavio.base.net.ThumbsUpRequest
import com.zaltavio.chat.ui.activity.PayActivity
import com.zaltavio.chat.util.ChatDialogUtil
import com.zaltavio.chat.util.LoadingLiveData
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

suspend fun doFlower(request: ThumbsUpRequest, adapter: PoAdapter, item: Po) {
    ApiCaller.apiCall({ ApiCaller.getApi().sendFlower(request) }, { flower ->
        adapter.activity?.let { activity ->
            LoadingLiveData.loading.value = true
            ChatDialogUtil.showConfirmDialog(
                activity,
                {
                    val bundle = Bundle()
                    // Opens a C2C conversation keyed by the recipient's memberId as a string; the
                    // same ID is the message receiver below.
                    bundle.putInt("chatType", V2TIMConversation.V2TIM_C2C)
                    bundle.putString("chatId", item.memberId.toString())
                    TUICore.startActivity("TUIC2CChatActivity", bundle)
                },
                "送花成功，要不要再和TA聊两句？",
                "私信",
                false
            )
        }

        // The IM message is sent only when the success payload is non-null; the chat dialog above
        // is shown either way.
        flower?.let {
            // The diamonds value is embedded as a JSON string, e.g. diamonds 10 gives
            // "diamonds":"10".
            val imJson = "{\"businessID\":\"flower_event\",\"diamonds\":\"${it.diamonds}\"}"
            val pushStr = "[送花消息]"
            // This bean is built only to derive the offline push info; the message actually sent
            // is created separately from the same JSON bytes.
            val bean: TUIMessageBean = ChatMessageBuilder.buildCustomMessage(
                imJson, pushStr, pushStr.toByteArray()
            )
            val message = V2TIMManager.getMessageManager().createCustomMessage(imJson.toByteArray())
            // Arguments are receiver, no group ID, normal priority, not online-only, push info and
            // no callback, so a send failure goes unobserved here.
            V2TIMManager.getMessageManager().sendMessage(
                message,
                item.memberId.toString(),
                null,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                false,
                ChatDialogUtil.buildOfflinePushInfo(bean),
                null
            )
        }
    }, {}, {
        // The dialog text for this code says the balance is too low; its confirm button opens
        // PayActivity.
        if (it == 4016) {
            adapter.activity?.let { activity ->
                ChatDialogUtil.showConfirmDialog(
                    activity,
                    {
                        val rechargeIntent = Intent(activity, PayActivity::class.java)
                        activity.startActivity(rechargeIntent)
                    },
                    "您当前余额不足，无法送花，请先去充值",
                    "充值",
                    false
                )
            }
        }
    })
}

/**
 * The PostAdapter variant uses profileActivity as the dialog host and shows no loading state.
 */
suspend fun PostAdapter.doFlower(request: ThumbsUpRequest, item: Po) {
    ApiCaller.apiCall(
        call = { ApiCaller.api.sendFlower(request) },
        onSuccess = {
            // 送花成功后弹窗
            profileActivity?.let { activity ->
                ChatDialogUtil.showConfirmDialog(
                    context = activity,
                    onConfirmClick = {
                        val bundle = Bundle().apply {
                            putInt("chatType", 1) // 1=单聊
                            putString("chatId", item.memberId.toString())
                        }
                        TUICore.startActivity("TUIC2CChatActivity", bundle)
                    },
                    content = "送花成功，要不要再和TA聊两句？",
                    confirmText = "私信"
                )
            }
        },
        onException = {
        }
    )
}
