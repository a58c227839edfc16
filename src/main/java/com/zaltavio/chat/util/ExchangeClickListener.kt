package com.zaltavio.chat.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast

/**
 * This confirms an exchange amount no larger than total, and the dialog closes only when the
 * amount is confirmed.
 */
class ExchangeClickListener(
    input: EditText,
    total: String,
    context: Context,
    onConfirm: (Int) -> Unit,
    dialog: Dialog,
) : View.OnClickListener {

    private val input = input
    private val total = total
    private val context = context
    private val onConfirm = onConfirm
    private val dialog = dialog

    override fun onClick(view: View) {
        val et = input
        // Empty input is ignored with no message.
        if (et.text.isEmpty()) return
        // 兑换数量不得超过可兑换总数
        val totalCount = total.toInt()
        // An amount equal to total is allowed. For example, with total "50", 50 is accepted and 60
        // gets a toast.
        // An amount too long for an Int gets the same toast.
        if ((et.text.toString().toIntOrNull() ?: Int.MAX_VALUE) > totalCount) {
            Toast.makeText(context, "兑换数量不能大于$total", Toast.LENGTH_SHORT).show()
        } else {
            onConfirm(et.text.toString().toInt())
            dialog.dismiss()
        }
    }
}
