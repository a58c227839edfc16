package com.zaltavio.chat.util

import android.app.Activity
import android.view.View

/**
 * The agreement dialog's two ways to refuse: 0 is the corner icon, 1 the close button. The app
 * cannot be used without the agreement, so either one finishes the page under the dialog, which
 * takes the dialog with it.
 */
class AgreeActionListener(
    private val activity: Activity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
