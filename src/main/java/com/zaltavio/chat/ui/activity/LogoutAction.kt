/*
 * Logs out through the view model, then navigates to login via a callback.
 */
package com.zaltavio.chat.ui.activity

class LogoutAction(private val activity: SettingActivity) : () -> Unit {
  override fun invoke() {
    activity.viewModel.logout(activity, LogoutNavigateAction(activity))
  }
}
