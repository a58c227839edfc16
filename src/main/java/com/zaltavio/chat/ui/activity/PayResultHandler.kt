/*
 * Receives a payment result message and either starts order verification on PayActivity or reports
 * failure. A message with what 1 carries a map of result strings, and only resultStatus decides
 * the outcome.
 */
package com.zaltavio.chat.ui.activity

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.lxj.xpopup.XPopup

class PayResultHandler(val activity: PayActivity) : Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                val payResult = msg.obj as Map<String?, String?>
                var resultStatus: String? = null
                var result: String? = null
                // Values are taken by key. A map without resultStatus leaves it null, which never
                // equals "9000", so the failure path runs.
                for (key in payResult.keys) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        resultStatus = payResult[key]
                    } else if (TextUtils.equals(key, "result")) {
                        result = payResult[key]
                    } else if (TextUtils.equals(key, "memo")) {
                        val memo = payResult[key]
                    }
                }

                if (TextUtils.equals(resultStatus, "9000")) {
                    // Status 9000: verify the order before finishing
                    activity.loadingPopup = XPopup.Builder(activity)
                        .asLoading("订单校验中，请稍候...").show()
                    // The counter is reset before checkOrderStatus, so each verification run
                    // starts from zero.
                    activity.checkCount = 0
                    activity.checkOrderStatus()

                } else {
                    // Every other status, including a missing one, shows the failure with an empty
                    // message.
                    activity.showPayFail("")
                }
            }
        }
    }
}
