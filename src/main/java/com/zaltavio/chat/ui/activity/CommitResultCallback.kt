/*
 * Reacts to a success flag and message for InfoActivity, held weakly. On success it shows a
 * loading popup and submits through commitReal, using viewModel.hometown when it is non-empty or
 * an empty path when editing. On failure it toasts the message.
 */
package com.zaltavio.chat.ui.activity

import com.zaltavio.chat.ui.base.BaseActivity
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference

internal class CommitResultCallback(info: InfoActivity): (Boolean, String) -> Unit {

    private val activityRef: WeakReference<InfoActivity> = WeakReference(info)

    override fun invoke(isOk: Boolean, errorInfo: String) {
        activityRef.get()?.apply {
            if (isOk) {
                loadingPopup = XPopup.Builder(this)
                    .asLoading("")
                    .show()

                val hometown = viewModel.hometown
                if (!hometown.isNullOrEmpty()) {
                    commitReal(hometown)
                } else if (viewModel.greeted) {
                    commitReal("")
                }
            } else {
                this.showShortToast(this, errorInfo)
            }
        }
    }

}
