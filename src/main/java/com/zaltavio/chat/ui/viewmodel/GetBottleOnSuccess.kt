/*
 * Reports a non-null Bottle to onConfirm as success with an empty message; a null Bottle calls
 * nothing.
 */
package com.zaltavio.chat.ui.viewmodel

import com.zaltavio.base.net.Bottle

internal class GetBottleOnSuccess(private val onConfirm: (Boolean, String, Bottle?) -> Unit) : (Bottle?) -> Unit {
    override fun invoke(data: Bottle?) {
        if (data != null) {
            onConfirm(true, "", data)
        }
    }
}
