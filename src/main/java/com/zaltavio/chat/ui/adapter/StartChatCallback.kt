/*
 * Receives the canCall result and picks a dialog. True shows a confirm dialog whose confirm runs
 * StartChatRealCall. False shows a recharge dialog whose confirm runs StartChatPayAction. Null
 * does nothing, and both dialogs are skipped when the adapter's activity is null.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.chat.util.ChatDialogUtil
import com.tencent.cloud.tuikit.engine.call.TUICallDefine

/** Callback from the canCall API. Shows either a confirmation dialog or a pay-now dialog. */
internal class StartChatCallback(
    private val host: RecommendAdapter,
    private val memberId: Long,
    private val type: TUICallDefine.MediaType,
    private val price: Int,
    private val hint: String,
    private val hint2: String,
) : (Boolean?) -> Unit {
    override fun invoke(canCall: Boolean?) {
        if (canCall != null) {
            // The message joins fixed text with hint, then price, then hint2, in that order; price
            // is inserted as a plain integer.
            if (canCall) {
                // Confirming runs StartChatRealCall.
                ChatDialogUtil.showConfirmDialog(
                    host.activity ?: return,
                    StartChatRealCall(memberId = memberId, type = type),
                    StringBuilder()
                        .append("拨打")
                        .append(hint)
                        .append("电话需要消耗")
                        .append(price)
                        .append("金币/分钟，不满1分钟按1分钟计算")
                        .append(hint2)
                        .append("是否继续拨打？")
                        .toString(),
                    confirmText = "拨打"
                )
            } else {
                // In the insufficient-balance branch hint2 is left out of the message. The
                // activity is checked twice here, and the method returns silently if it is null at
                // either check.
                ChatDialogUtil.showConfirmDialog(
                    host.activity ?: return,
                    StartChatPayAction(activity = host.activity ?: return),
                    StringBuilder()
                        .append("拨打")
                        .append(hint)
                        .append("电话需要消耗")
                        .append(price)
                        .append("金币/分钟，您当前余额不足，请先去充值")
                        .toString(),
                    confirmText = "充值"
                )
            }
        }
    }
}
