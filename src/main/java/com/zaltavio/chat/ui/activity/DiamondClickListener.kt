/*
 * Routes clicks on the diamond screen by the kind fixed at construction. Kind 0 opens a dialog for
 * exchanging diamonds into coins. Kind 1 either asks for real-name certification or starts
 * GetMoneyActivity. Kind 2 closes the screen, and any other value opens DiamondDetailActivity.
 * Each click reads the activity's current diamondCount and isCertified, so the listener keeps no
 * state beyond the activity and kind.
 */
package com.zaltavio.chat.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zaltavio.base.util.DialogDismissListener
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.adapter.ActionClickListener2
import com.zaltavio.chat.util.ChatDialogUtil
import com.zaltavio.chat.util.ExchangeClickListener

/**
 * 钻石页面点击监听器
 */
class DiamondClickListener(
    val activity: DiamondActivity,
    val kind: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> { // 兑换
                // 弹出钻石兑换金币对话框
                val binding = activity
                // The count is read once per click, so the confirm button, the fill-all link and
                // the info text all work from the balance at the moment the dialog opened rather
                // than a live value.
                val monty = binding.diamondCount
                val confirmAction = DiaToCoinsAction(binding)
                val dialog = Dialog(binding)
                val view = LayoutInflater.from(binding).inflate(Layout.dialog_coin, null)
                dialog.setContentView(view)
                // -2 is WRAP_CONTENT for both width and height, and the transparent background
                // lets the layout's own shape show instead of the default dialog frame.
                dialog.window?.setLayout(-2, -2)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val ok = view.findViewById<Button>(Id.btnOk)
                val cancel = view.findViewById<Button>(Id.btnCancel)
                val close = view.findViewById<ImageView>(Id.ivCancel)
                val info = view.findViewById<TextView>(Id.tvInfo)
                val all = view.findViewById<TextView>(Id.all)
                val count = view.findViewById<EditText>(Id.etCount)
                ok.setOnClickListener(ExchangeClickListener(count, monty, binding, confirmAction, dialog))
                all.setOnClickListener(ActionClickListener2(count, monty, 4))
                info.text = "最多可兑换${monty}金币，兑换比例1:1"
                cancel.setOnClickListener(DialogDismissListener(dialog, 2))
                close.setOnClickListener(DialogDismissListener(dialog, 3))
                // Being cancelable lets the back key dismiss the dialog as well as the two cancel
                // controls.
                dialog.setCancelable(true)
                dialog.show()
            }
            1-> { // 提现
                // 判断认证状态
                val binding = activity
                // Without certification no intent is built; the confirm dialog carries
                // OpenCertificationAction instead.
                if (!binding.isCertified) {
                    // warn prompt
                    ChatDialogUtil.showConfirmDialog(binding, OpenCertificationAction(binding), "兑现需要实名认证，请先去认证", "去认证")
                } else {
                    val params = arrayOf<Pair<String, Any>>("diamonds" to binding.diamondCount)
                    val intent = Intent(binding, GetMoneyActivity::class.java)
                    // Only Int, String and Boolean values are copied into extras; a value of any
                    // other type is skipped without error and never reaches GetMoneyActivity.
                    params.forEach {
                        when(val value = it.second) {
                            is Int -> intent.putExtra(it.first, value)
                            is String -> intent.putExtra(it.first, value)
                            is Boolean -> intent.putExtra(it.first, value)
                        }
                    }
                    binding.startActivity(intent)
                }
            }
            2-> activity.finish()
            else-> activity.startActivity(Intent(activity, DiamondDetailActivity::class.java))
        }
    }

}
