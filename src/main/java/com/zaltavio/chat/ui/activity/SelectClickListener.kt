/*
 * Handles taps on a selectable option, passing the option's position to the activity chosen by
 * kind. Kind 0 calls GetMoneyActivity.selectRule. Any other kind needs a PayActivity, whose
 * selectedIndex is set before renderPrices runs so the redraw sees the new choice.
 */
package com.zaltavio.chat.ui.activity

import android.view.View
import com.zaltavio.chat.ui.base.BaseActivity

/**
 * 选择点击监听器
 */
class SelectClickListener(
    val activity: BaseActivity<*>,
    val position: Int,
    val kind: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        val position = position
        when (kind) {
            0 -> { // 提现页面选项
                activity as GetMoneyActivity
                activity.selectRule(position)
            }
            else -> { // 支付页面选项
                activity as PayActivity
                activity.selectedIndex = position
                activity.renderPrices()
            }
        }
    }

}
