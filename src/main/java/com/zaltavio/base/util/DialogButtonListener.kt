/*
 * Click listener that runs a caller-supplied callback and then dismisses the dialog it was given.
 */
package com.zaltavio.base.util

import android.app.Dialog
import android.view.View

class DialogButtonListener(
    private val callback: () -> Unit,
    private val dialog: Dialog,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every actionType, including unknown values, takes the same path; if the callback throws,
        // dismiss is never reached.
        when (actionType) {
            0 -> {
                // 确定按钮：先执行回调，再隐藏弹窗
                callback()
                dialog.dismiss()
            }
            1 -> {
                // 取消按钮：先执行回调，再隐藏弹窗
                callback()
                dialog.dismiss()
            }
            else ->{
                // 默认行为：先执行回调，再隐藏弹窗
                callback()
                dialog.dismiss()
            }
        }
    }
}
