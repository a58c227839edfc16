/*
 * Converts a chosen number of diamonds to coins for the diamond screen. It shows a loading popup
 * and asks the activity's view model to convert. On reply it dismisses the popup, toasts the
 * message, reloads the balance into the activity's views and fields, and sets the shared loading
 * flag to true.
 */
package com.zaltavio.chat.ui.activity

import android.view.View
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.util.LoadingLiveData
import com.lxj.xpopup.XPopup

internal class DiaToCoinsAction(private val activity: DiamondActivity) : (Int) -> Unit {
    override fun invoke(count: Int) {
        activity.loadingPopup = XPopup.Builder(activity)
            .asLoading("")
            .apply { show() }
        activity.viewModel.diaToCoins(count) { msg ->
            activity.loadingPopup?.dismiss()
            activity.showShortToast(activity, msg)
            activity.viewModel.getRest{
                activity.binding.titleText.text = it.totalDiamonds.toString()
                activity.diamondCount = it.diamonds.toString()
                activity.binding.subtitleText.visibility = if (it.frozenDiamonds > 0) View.VISIBLE else View.GONE
                activity.binding.subtitleText.text = "可用余额${it.diamonds}, 已冻结${it.frozenDiamonds}"
                activity.isCertified = it.certification == 1
            }
            // Setting the flag to true also makes DiamondActivity's observer request the balance
            // again.
            LoadingLiveData.loadingState.value = true
        }
    }
}
