/*
 * Passes a received price list to onConfirm as a success with an empty message; a null list
 * reports nothing.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.Price

class MoneyListSuccess(
    private val onConfirm: (
        isSuccess: Boolean,
        message: String,
        data: List<Price>?
    ) -> Unit
) : (List<Price>?) -> Unit {
    override fun invoke(it: List<Price>?) {
        it?.let { onConfirm(true, "", it) }
    }
}
