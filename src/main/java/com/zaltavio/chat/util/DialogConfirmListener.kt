/*
 * Closes a dialog and runs a confirm action on click, and the argument order of the constructor
 * sets which of the two steps comes first.
 */
package com.zaltavio.chat.util

import android.app.Dialog
import android.view.View

class DialogConfirmListener private constructor(
    private val dialog: Dialog,
    private val onConfirm: () -> Unit,
    private val mode: Int
) : View.OnClickListener {
    constructor(dialog: Dialog, onConfirm: () -> Unit) : this(dialog, onConfirm, 0)
    constructor(onConfirm: () -> Unit, dialog: Dialog) : this(dialog, onConfirm, 1)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 dismisses first, so onConfirm runs with the dialog already closed, while
                // mode 1 runs the action while the dialog is still showing.
                dialog.dismiss()
                onConfirm.invoke()
            }
            else -> {
                onConfirm.invoke()
                dialog.dismiss()
            }
        }
    }
}
