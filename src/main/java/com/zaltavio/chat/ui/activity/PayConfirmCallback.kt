package com.zaltavio.chat.ui.activity

import android.os.Message
import com.alipay.sdk.app.PayTask
import com.zaltavio.chat.App
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Confirm action of the pay-method dialog: [index] is the picked method (0 WeChat, 1 Alipay). It
 * orders the selected price tier and hands the order to the picked payment SDK.
 */
internal class PayConfirmCallback(private val activity: PayActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.apply {
            loadingPopup =
                XPopup.Builder(this).asLoading("").show()
            // `index + 1` is sent to the order request as the pay type and also picks the payment
            // path below.
            viewModel.loadOrderInfo(selectedPriceId, index + 1) { success, errorInfo, no, prepayId, nonceStr, timeStamp, sign ->
                loadingPopup?.dismiss()
                if (success) {
                    orderNo = no
                    // Pay type 2 goes to Alipay and every other value goes to WeChat. For Alipay
                    // the prepayId value is passed as the order string to payV2.
                    if (index + 1 == 2) {
                        // payV2 blocks until the Alipay flow ends, so it runs on its own thread
                        // and posts the result to the handler as message 1.
                        val payRunnable = Runnable {
                            val alipay = PayTask(this)
                            // 调用支付接口，获取支付结果
                            val result = alipay.payV2(prepayId, true)
                            val msg = Message()
                            msg.what = 1
                            msg.obj = result
                            handler.sendMessage(msg)
                        }
                        val payThread = Thread(payRunnable)
                        payThread.start()
                    } else {
                        val appId = App.WX_APP_ID
                        val api = WXAPIFactory.createWXAPI(this, appId, true)
                        val req = PayReq()
                        req.appId = appId
                        req.partnerId = "YOUR_WECHAT_PARTNER_ID"
                        req.prepayId = prepayId
                        req.packageValue = "Sign=WXPay"
                        req.nonceStr = nonceStr
                        req.timeStamp = timeStamp
                        req.sign = sign
                        api.sendReq(req)
                    }
                } else {
                    showShortToast(this, errorInfo)
                }
            }
        }
    }
}
