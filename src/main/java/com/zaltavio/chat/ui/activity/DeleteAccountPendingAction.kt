/*
 * Toasts that the account deletion request was submitted and is awaiting review.
 */
package com.zaltavio.chat.ui.activity

import com.zaltavio.chat.ui.base.BaseActivity

class DeleteAccountPendingAction(private val activity: SettingActivity) : () -> Unit {
  override fun invoke() {
    activity.showShortToast(activity, "账号注销申请已提交，请等待审核")
  }
}
