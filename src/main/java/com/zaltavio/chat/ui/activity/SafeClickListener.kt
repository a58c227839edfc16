/*
 * Click handler for the safety page: action 0 opens IceListActivity, and any other code shows the
 * ChatDialogUtil safety dialog with its flag set to true.
 */
package com.zaltavio.chat.ui.activity

import android.content.Intent
import android.view.View
import com.zaltavio.chat.util.ChatDialogUtil

class SafeClickListener(val activity: SafeActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.startActivity(
                Intent(
                    activity,
                    IceListActivity::class.java
                )
            )
            else -> ChatDialogUtil.showSafeDialog(activity, true)
        }
    }
}
