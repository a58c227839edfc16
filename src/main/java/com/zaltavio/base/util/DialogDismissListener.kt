/*
 * Click listener that only dismisses its dialog and runs no callback.
 */
package com.zaltavio.base.util

import android.app.Dialog
import android.view.View

class DialogDismissListener(
    private val dialog: Dialog,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // All branches, and any other actionType value, do the same thing, and the clicked view is
        // not used; UiHelper attaches this listener to the close icon so that closing the dialog
        // there skips onCancel.
        when (actionType) {
            0 -> {
                // 关闭按钮：仅隐藏弹窗
                dialog.dismiss()
            }

            1 -> {
                // 仅隐藏弹窗
                dialog.dismiss()
            }

            2 ->{
                // 仅隐藏弹窗
                dialog.dismiss()
            }

            3 ->{
                // 仅隐藏弹窗
                dialog.dismiss()
            }

            4 ->{
                // 仅隐藏弹窗
                dialog.dismiss()
            }

            else ->{
                // 默认行为：仅隐藏弹窗
                dialog.dismiss()
            }
        }
    }
}
