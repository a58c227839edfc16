/*
 * Lets the user pick a coin price tier, shows the chosen price on the pay button, and then checks
 * the order once payment returns to this activity. `loadMoneyList` fills `prices` and
 * `renderPrices` turns them into tappable items, with `selectedIndex` deciding which one is
 * highlighted. When a new intent carries a true `result` extra, `checkOrderStatus` polls the
 * status of `orderNo`, using `checkCount` and `loadingPopup` as state shared across retries. On
 * creation it also logs the stored user into the customer service SDK if needed, and the fail and
 * warning dialogs both offer to open that chat.
 */
package com.zaltavio.chat.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import binding2.ActivityMoneyBinding
import com.alipay.sdk.app.AlipayApi
import com.zaltavio.base.net.Price
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.util.UiHelper.Companion.showConfirmDialog
import com.zaltavio.chat.App
import com.zaltavio.chat.WebLauncher
import com.zaltavio.chat.R
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.AutoLinefeedLayout
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.viewmodel.PayViewModel
import com.zaltavio.chat.util.AppInitLiveData
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencentcloud.tencentcloudcustomer.TencentAiDeskCustomer
import kotlinx.coroutines.launch

class PayActivity: BaseActivity<ActivityMoneyBinding>() {

    /**
     * Position in `prices` of the highlighted tier. It starts at 0, so the first tier is selected
     * by default.
     */
    var selectedIndex = ZERO
    var loadingPopup: BasePopupView? = null

    /**
     * Id of the tier last shown on the pay button, written only by `renderPrices`.
     */
    var selectedPriceId: Long = 0L

    /**
     * Number of status responses in the current polling run. `onNewIntent` resets it to 0, and
     * reaching 3 stops polling.
     */
    var checkCount = 0

    companion object {
        private const val ZERO: Int = 0
    }

    val viewModel by viewModels<PayViewModel>()

    private var prices: List<Price> = arrayListOf()

    var orderNo = ""

    /**
     * Sets `id` before each required-child lookup, so the exception names the first missing view.
     * For example, if `btnPay` is found but `llHolder` is not, the message names `llHolder`. The
     * toolbar must exist but is not stored in the binding.
     */
    override fun createBinding(): ActivityMoneyBinding {
        val view = layoutInflater.inflate(R.layout.activity_money, null, false)
        var id = R.id.btnPay
        val btnPay = ViewBindings.findChildViewById<Button>(view, id)
        if (btnPay != null) {
            id = R.id.llHolder
            val llHolder = ViewBindings.findChildViewById<AutoLinefeedLayout>(view, id)
            if (llHolder != null) {
                // This cast requires the layout root to be a `LinearLayout`, otherwise it throws
                // `ClassCastException`.
                val root = view as LinearLayout
                id = R.id.toolbar
                if (ViewBindings.findChildViewById<CustomToolbar>(view, id) != null) {
                    return ActivityMoneyBinding(root, btnPay, llHolder)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.TOOLBAR
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlipayApi.registerApp(this, "YOUR_ALIPAY_APP_ID")
        // A successful load with a null list keeps the previous tiers and skips re-rendering. A
        // failed load shows `errorInfo` as a toast and leaves the tiers untouched.
        viewModel.loadMoneyList { success, errorInfo, priceList ->
            if (success) {
                priceList?.let {
                    prices = it
                    renderPrices()
                }
            } else {
                showShortToast(this, errorInfo)
            }
        }

        binding.btnPay.setOnClickListener(ActivityActionListener(this, 2))

        // The stored profile is read only when the SDK reports no logged-in user.
        if (!TencentAiDeskCustomer.getInstance().isUserLoggedIn) {
            lifecycleScope.launch {
                val dataStore = DataStoreUtil.instance
                    ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                val json = dataStore.getString("user_info", "")
                var userProfile: UserProfile? = null
                // An empty string, which is the default when the key is absent, skips parsing.
                // Malformed JSON is swallowed and leaves `userProfile` null, so no login happens.
                if (json.length > 0) {
                    try {
                        userProfile = dataStore.gson.fromJson(json, UserProfile::class.java)
                    } catch (e: Exception) {
                    }
                }
                userProfile?.let {
                    // The member id, as a string, and `userSig` come from the stored profile. The
                    // display options below are set right after this call, without waiting for
                    // `AiDeskInitCallback`.
                    TencentAiDeskCustomer.getInstance().initWithProfile(
                        WebLauncher.getContext(), App.IM_SDK_APP_ID,
                        it.memberProfile.memberId.toString(),
                        it.userSig, "", "", AiDeskInitCallback(1)
                    )
                    TencentAiDeskCustomer.getInstance().setShowHumanService(true)
                    TencentAiDeskCustomer.getInstance().setShowLeaveQueue(true)
                    TencentAiDeskCustomer.getInstance().setShowServiceRating(false)
                    TencentAiDeskCustomer.getInstance().setShowEndHumanService(true)
                    TencentAiDeskCustomer.getInstance().setShowAvatar(true)
                    TencentAiDeskCustomer.getInstance().setShowAllRobotWelcomeItems(true)
                }
            }
        }
    }



    /**
     * A true `result` starts a fresh polling run behind a loading popup. A false or missing extra
     * goes straight to the fail dialog with no message prefix.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("result", false)) {
            loadingPopup =
                XPopup.Builder(this).asLoading("订单校验中，请稍候...").show()
            checkCount = 0
            checkOrderStatus()
        } else {
            showPayFail("")
        }

    }

    fun checkOrderStatus() {
        // Every response increments `checkCount` before it is handled. A successful response with
        // status 1 ends polling: it dismisses the popup and sets `AppInitLiveData` to true, then a
        // bill flag of 1 shows the spending warning instead of the success toast.
        viewModel.loadOrderStatus(orderNo) { success: Boolean, errorInfo: String, status: Int, bill: Int ->
            checkCount += 1

            if (success) {
                if (status == 1) {
                    loadingPopup?.dismiss()
                    AppInitLiveData.setValue(true)
                    if (bill == 1) {
                        showConfirmDialog(
                            this, {
                                // Choosing "一切正常" only closes the activity. The other button opens
                                // the customer service chat and pins that conversation.
                                finish()
                            }, {
                                startActivity(TencentAiDeskCustomer.getInstance().getCustomerServiceChatIntent(this))
                                V2TIMManager.getConversationManager().pinConversation("@customer_service_account", true, null)
                            }, "您今日消费较高！请确认：\n\n是否有聊天对象承诺了平台禁止的回报(如见面/私密内容)?\n是否感到被聊天对象胁迫或诱导?\n", "重要提示", "一切正常", "联系我们"
                        )
                    } else {
                        showShortToast(this, "支付成功")
                        finish()
                    }

                } else {
                    // Trace: response 1 is unpaid, so retry in 1 s; response 2 is unpaid, so retry
                    // again; response 3 is unpaid, so stop and fail. That gives at most three
                    // queries about two seconds apart.
                    if (checkCount >= 3) {
                        AppInitLiveData.setValue(true)
                        loadingPopup?.dismiss()
                        showPayFail("")
                    } else {
                        // Each scheduled retry issues a new query, and its response increments
                        // `checkCount` again.
                        Handler().postDelayed({
                            checkOrderStatus()
                        }, 1000)
                    }
                }
            } else {
                // A failed request ends polling at once, whatever the count. `errorInfo` plus a
                // comma becomes the prefix of the fail message.
                loadingPopup?.dismiss()
                showPayFail("$errorInfo,")
            }
        }
    }

    fun renderPrices() {
        // Clears old items so that every call, such as after a selection change, rebuilds the
        // whole list.
        binding.llHolder.removeAllViews()
        prices.forEachIndexed { index, price ->
            val item = layoutInflater.inflate(R.layout.item_price, null)
            val mid = item.findViewById<LinearLayout>(R.id.mid)
            val price_tv = item.findViewById<TextView>(R.id.tvPrice)
            val coin_tv = item.findViewById<TextView>(R.id.tvCoin)
            val coin_more = item.findViewById<TextView>(R.id.tvCoinMore)
            price_tv.text = "¥ ${price.sellPrice}"
            coin_tv.text = price.boughtCoins.toString()
            coin_more.text = "额外赠送${price.giftedCoins}"

            item.setOnClickListener(SelectClickListener(this, index, 1))
            // The `_s` drawables mark the selected tier and the `_n` drawables mark the others, on
            // all three parts of the item.
            if (index == selectedIndex) {
                coin_more.setBackgroundResource(R.drawable.bg_pay_top_s)
                price_tv.setBackgroundResource(R.drawable.bg_pay_bottom_s)
                mid.setBackgroundResource(R.drawable.bg_pay_mid_s)
            } else {
                coin_more.setBackgroundResource(R.drawable.bg_pay_top_n)
                price_tv.setBackgroundResource(R.drawable.bg_pay_bottom_n)
                mid.setBackgroundResource(R.drawable.bg_pay_mid_n)
            }
            // A `giftedCoins` value of 0 or less hides the bonus label entirely.
            if (price.giftedCoins > 0) {
                coin_more.visibility = View.VISIBLE
            } else {
                coin_more.visibility = View.GONE
            }
            binding.llHolder.addView(item)
        }
        // With no tiers nothing is selected. Until the first render, selectedPriceId stays 0.
        val selected = prices.getOrNull(selectedIndex) ?: return
        // An out-of-range `selectedIndex` after a reload with fewer tiers also returns above, so
        // the id and button text keep their old values.
        selectedPriceId = selected.id
        binding.btnPay.text = "立即支付 ¥ ${selected.sellPrice}"
    }

    /**
     * `message` is prepended directly to the fixed text. The left button has no action of its own,
     * and the right one opens and pins the customer service chat.
     */
    fun showPayFail(message: String) {
        showConfirmDialog(
            this, {
            }, {
                startActivity(TencentAiDeskCustomer.getInstance().getCustomerServiceChatIntent(this))
                V2TIMManager.getConversationManager().pinConversation("@customer_service_account", true, null)
            }, "${message}支付异常，如您已被扣款，请联系客服处理", "重要提示", "知道了", "联系客服"
        )
    }

    /**
     * Created when the activity is constructed and given this activity.
     */
    val handler: Handler = PayResultHandler(this)
}
