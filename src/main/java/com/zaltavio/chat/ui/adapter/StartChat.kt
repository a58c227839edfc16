/*
 * Asks the server whether the current user may place a video or audio call to memberId. A true
 * result shows a price confirmation whose confirm action starts the call through
 * StartChatRealAction. A false result shows a recharge prompt that opens PayActivity. A null
 * result shows nothing. hint and hint2 are spliced into the dialog texts, and price appears as
 * coins per minute.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Intent
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.CanCallRequest
import com.zaltavio.chat.ui.activity.PayActivity
import com.zaltavio.chat.util.ChatDialogUtil
import com.tencent.cloud.tuikit.engine.call.TUICallDefine

suspend fun startChat(
    memberId: Long,
    type: TUICallDefine.MediaType,
    adapter: PoAdapter,
    price: Int,
    hint: String,
    hint2: String
) {
    var request: CanCallRequest =
        CanCallRequest(memberId, if (type === TUICallDefine.MediaType.Video) "video" else "audio")
    ApiCaller.apiCall({ ApiCaller.getApi().checkCanCall(request)},
        {
            it?.let {
                val priceInt: Int = price
                val priceToStr = "拨打${hint}电话需要消耗"
                val priceFromStr = "金币/分钟，不满1分钟按1分钟计算"
                val priceTip2 = "${hint2}是否继续拨打？"
                if (it) {
                    val action: StartChatRealAction = StartChatRealAction(memberId, type)
                    // With price 30 the text reads as a cost of 30 coins per minute, with any
                    // partial minute billed as a full minute, followed by hint2 and the continue
                    // question.
                    val priceTip: String = "${priceToStr}${priceInt}${priceFromStr}"
                    adapter.activity?.let { activity ->
                        ChatDialogUtil.showConfirmDialog(activity, action, "${priceTip}${priceTip2}", "拨打", false)
                    }
                } else {
                    adapter.activity?.let { activity ->
                        ChatDialogUtil.showConfirmDialog(
                            activity,
                            {
                                val rechargeIntent = Intent(activity, PayActivity::class.java)
                                activity.startActivity(rechargeIntent)
                            },
                            "${priceToStr}${priceInt}金币/分钟，您当前余额不足，请先去充值",
                            "充值",
                            false
                        )
                    }
                }
            }
        }
    )
}
