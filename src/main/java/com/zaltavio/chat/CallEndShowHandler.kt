/*
 * Shows a reward notice after a call ends: the handler is invoked with the reward amount, switches
 * the loading flag on at once, and one second later on the main thread offers a dialog linking to
 * DiamondDetailActivity when the amount is positive.
 */
package com.zaltavio.chat

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.zaltavio.base.util.UiHelper
import com.zaltavio.chat.ui.activity.DiamondDetailActivity
import com.zaltavio.chat.util.LoadingLiveData

internal class CallEndShowHandler(private val app: App) : (Int?) -> Unit {
    override fun invoke(rewardRmb: Int?) {
        LoadingLiveData.liveData.setValue(true)
        Handler(Looper.getMainLooper()).postDelayed({
            // Null counts as 0, so null or 0 shows no dialog while 5 shows it; the activity is
            // read when the delay ends, not when invoke ran.
            if ((rewardRmb ?: 0) > 0) {
                val current = app.currentActivity ?: return@postDelayed
                UiHelper.showConfirmDialog(
                    current,
                    {
                        val intent = Intent(current, DiamondDetailActivity::class.java)
                        current.startActivity(intent)
                    },
                    {},
                    "通话结束，收益已到账，请到钻石明细页查看收益情况",
                    null,
                    "去看看",
                    "取消"
                )
            }
        }, 1000L)
    }
}
