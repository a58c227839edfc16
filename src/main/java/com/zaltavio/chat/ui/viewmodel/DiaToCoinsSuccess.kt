/*
 * Ignores the returned string and always passes one fixed success message to onConfirm.
 */
package com.zaltavio.chat.ui.viewmodel

internal fun DiaToCoinsSuccess(onConfirm: (String) -> Unit): (String?) -> Unit = {
    onConfirm("兑换成功")
}
