/*
 * Handles two conversation-list events for MainActivity. onLoginServer opens customer service at
 * once when the customer SDK already reports a logged-in user; otherwise it runs loginServerAndGo
 * in the activity's lifecycle scope. onRefresh runs only while kid_status is false. It shows a
 * loading popup kept on the activity, then requests a bottle, with PopupBottleDialogCallback
 * receiving the result.
 */
package com.zaltavio.chat.ui.activity

import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment
import com.tencentcloud.tencentcloudcustomer.TencentAiDeskCustomer
import com.zaltavio.base.util.DataStoreUtil
import kotlinx.coroutines.launch

class MainConversationListener(private val activity: MainActivity) : TUIConversationFragment.OnRefreshListener, TUIConversationFragment.OnLoginServerListener {
    override fun onLoginServer() {
        activity.apply {
            if (TencentAiDeskCustomer.getInstance().isUserLoggedIn) {
                openCustomerService()
            } else {
                lifecycleScope.launch {
                    loginServerAndGo()
                }
            }
        }
    }

    override fun onRefresh() {
        val dataStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        if (!dataStore.getBoolean("kid_status")) {
            // The popup is stored on the activity before getBottle is called.
            activity.loadingPopup =
                XPopup.Builder(activity).asLoading("").show()
            activity.mainViewModel.getBottle(PopupBottleDialogCallback(activity))
        }
    }
}
