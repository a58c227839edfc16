/*
 * Passes the response message to onConfirm, and skips it when the response or its message is null.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.BaseResponse

internal fun DiaToCoinsResponse(onConfirm: (String) -> Unit): (BaseResponse<String>?) -> Unit = {
    it?.message?.let(onConfirm)
}
