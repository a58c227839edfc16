/*
 * Reports a failed Bottle response to onConfirm as false, with its message and no Bottle.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse
import com.zaltavio.base.net.Bottle

internal class GetBottleOnError(private val onConfirm: (Boolean, String, Bottle?) -> Unit) :
    (BaseResponse<Bottle>?) -> Unit {
    override fun invoke(error: BaseResponse<Bottle>?) {
        // If the response or its message is null, onConfirm is never called.
        error?.message?.let {
            onConfirm(false, it, null)
        }
    }
}
