/*
 * Shows a toolbar page that offers to turn kid mode off or on, depending on the boolean stored
 * under "kid_status" in DataStoreUtil. The title and hint text follow that stored state, and the
 * button's clicks are handled by ActivityActionListener.
 */
package com.zaltavio.chat.ui.activity

import binding2.ActivityKidBinding

import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle

class KidActivity : BaseActivity<ActivityKidBinding>() {

    var kidModeEnabled = false

    override fun createBinding(): ActivityKidBinding =
        ActivityKidBinding.inflate(layoutInflater)

    override fun getPageStyle(): PageStyle {
        return PageStyle.TOOLBAR
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // 根据已保存的青少年模式状态显示对应的标题和提示
        val dataStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        // The value read here is kept in a public field, so other code can read it later.
        kidModeEnabled = dataStore.getBoolean("kid_status")

        if (kidModeEnabled) {
            binding.tvTitle.text = "关闭青少年模式"
            binding.tvHint.text = "请输入4位密码"
        } else {
            binding.tvTitle.text = "开启青少年模式"
            binding.tvHint.text = "请设置4位密码"
        }

        binding.etSmsCode.setOnTextFinishListener { }


        binding.btnPay.setOnClickListener(ActivityActionListener(this, 8))

    }
}
