/*
 * Opens the login screen in a fresh task, clearing the existing task so Back cannot return to
 * settings.
 */
package com.zaltavio.chat.ui.activity

import android.content.Intent

class LogoutNavigateAction(private val activity: SettingActivity) : () -> Unit {
  override fun invoke() {
    activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    })
  }
}
