/*
 * Shows a cash-out page. The balance from the "diamonds" intent extra is shown first, then
 * replaced when the view model's cash-rules callback runs, and that callback also selects the
 * first rule. selectRule rebuilds the row list and stores the picked rule's id and diamond cost in
 * the public fields selectedRuleId and selectedCost. The fee rate comes from a config JSON cached
 * in DataStoreUtil, which onCreate reads while blocking the main thread.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import binding2.GetMoneyBinding
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.viewmodel.GetMoneyViewModel
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.runBlocking

class GetMoneyActivity : BaseActivity<ViewBinding>() {
    val viewModel: GetMoneyViewModel by viewModels()
    /**
     * Stays -1 until selectRule finds a rule at the chosen index.
     */
    var selectedRuleId: Int = -1
    var selectedCost: Int = 0
    var loadingPopup: BasePopupView? = null
    companion object { const val DEFAULT_INDEX = 0 }

    override fun getPageStyle(): PageStyle = PageStyle.TOOLBAR
    override fun createBinding(): ViewBinding = GetMoneyBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val diamondsFromIntent = intent.getStringExtra("diamonds").toString()
        (binding as GetMoneyBinding).tvTotal.text = "钻石余额：${diamondsFromIntent}"
        // Until this callback runs, the screen shows only the intent balance and no rule rows.
        viewModel.getCashRules {
            (binding as GetMoneyBinding).tvTotal.text = "钻石余额：¥ ${viewModel.cashRules?.diamonds}"
            (binding as GetMoneyBinding).tvCard.text = "银行卡号：${viewModel.cashRules?.bankCardNumber}"
            selectRule(DEFAULT_INDEX)
        }
        val dataStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        // Reads the cached common config synchronously; unparsable JSON yields null
        val commonConfig = runBlocking {
            // An empty string is the default, so a missing key and a JSON parse failure both leave
            // commonConfig null.
            val json = dataStore.getString("common_config", "")
            if (json.isNotEmpty()) {
                try {
                    dataStore.gson.fromJson(json, CommonConfig::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
        (binding as GetMoneyBinding).tvTips.text = "兑现手续费：${commonConfig?.cashBackRate}%，兑现比例：100钻石=￥1"
        (binding as GetMoneyBinding).btnCash.setOnClickListener(ActivityActionListener(this, 1))
    }

    /**
     * Rebuilds every row and highlights the one at index. getOrNull makes an index past the end
     * harmless: index 5 with three rules highlights nothing and sets selectedRuleId to -1 and
     * selectedCost to 0. The same result follows when cashRules or its rule list is null.
     */
    fun selectRule(index: Int) {
        (binding as GetMoneyBinding).llHolder.removeAllViews()
        viewModel.cashRules?.cashBackRules?.forEachIndexed { i, item ->
            val view = layoutInflater.inflate(Layout.item_money_get, null)
            view.findViewById<TextView>(Id.tvPrice).text = "¥ ${item.totalCash}"
            // Each row's listener is given its own position i in the rule list.
            view.setOnClickListener(SelectClickListener(this, i, 0))
            if (index == i) {
                view.findViewById<TextView>(Id.tvPrice).setBackgroundResource(DrawableRes.bg_tag_picked)
            } else {
                view.findViewById<TextView>(Id.tvPrice).setBackgroundResource(DrawableRes.bg_tag_normal)
            }
            (binding as GetMoneyBinding).llHolder.addView(view)
        }
        selectedRuleId = viewModel.cashRules?.cashBackRules?.getOrNull(index)?.id ?: -1
        selectedCost = viewModel.cashRules?.cashBackRules?.getOrNull(index)?.costDiamonds ?: 0
        (binding as GetMoneyBinding).tvInfo.text = "本次兑现将扣除${selectedCost}钻石"
    }
}
