/*
 * Requests account deletion from the view model, passing a callback that shows a toast.
 */
package com.zaltavio.chat.ui.activity

class DeleteAccountAction(private val activity: SettingActivity) : () -> Unit {
  override fun invoke() {
    activity.viewModel.deleteAccount(DeleteAccountPendingAction(activity))
  }
}
