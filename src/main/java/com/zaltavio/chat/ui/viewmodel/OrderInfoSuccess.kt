/*
 * Unpacks a received OrderInfo into onConfirm's order fields and reports it as a success with an
 * empty message.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.OrderInfo

class OrderInfoSuccess(
    private val onConfirm: (isSuccess: Boolean, message: String, orderNo: String, orderStr: String,
                            nonceStr: String, timeStamp:  String, sign: String) -> Unit ) : (OrderInfo?) -> Unit {
    override fun invoke(info: OrderInfo?) {
        info?.let {
            // nonceStr, timestamp and sign may be null and become empty strings; orderNo and
            // orderStr are passed on unchanged.
            onConfirm(true, "", it.orderNo, it.orderStr, it.nonceStr ?: "", it.timestamp ?: "", it.sign ?: "")
        }
    }
}
