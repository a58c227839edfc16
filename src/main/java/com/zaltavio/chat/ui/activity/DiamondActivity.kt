/*
 * Shows the user's diamond balance and the diamond terms, and gives each control its own
 * DiamondClickListener. onCreate reads the stored common config to build the terms text, then
 * fills the balance views from viewModel.getRest. It fills them again each time
 * LoadingLiveData.loadingState becomes true, which DiaToCoinsAction sets after a conversion.
 * diamondCount, loadingPopup and isCertified are public so those helper actions can read and
 * update them. createBinding builds the DetailBinding by hand from the inflated layout.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import binding2.DetailBinding
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.viewmodel.DiamondViewModel
import com.zaltavio.chat.util.LoadingLiveData
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.runBlocking

class DiamondActivity : BaseActivity<DetailBinding>() {
    val viewModel by viewModels<DiamondViewModel>()
    /**
     * Holds the available diamonds, not the total, as text; it is set from the intent extra and
     * from each getRest result.
     */
    var diamondCount = ""

    /**
     * DiaToCoinsAction sets this while a conversion runs, so the popup can be dismissed when the
     * reply comes.
     */
    var loadingPopup: BasePopupView? = null
    var commonConfig: CommonConfig? = null
    /**
     * True when the last getRest result had certification equal to 1.
     */
    var isCertified = false
    override fun getPageStyle(): PageStyle = PageStyle.IMMERSE_TOOLBAR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (commonConfig == null) {
            val dataStoreUtil = DataStoreUtil.instance
            if (dataStoreUtil == null) {
                throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
            }
            // runBlocking waits on the calling thread for the stored JSON; an empty value or a
            // parse failure gives null, and then no terms are listed.
            commonConfig = runBlocking {
                val json = dataStoreUtil.getString("common_config", "")
                if (json.isNotEmpty()) {
                    try {
                        dataStoreUtil.gson.fromJson(json, CommonConfig::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            }
            // Numbers each term from 1; for example, the terms [a, b] give "1. a" and "2. b" on
            // separate lines. With no config, only the heading is shown.
            val messageContent = commonConfig?.diamondTerms?.mapIndexed { index, term ->
                "${index + 1}. $term"
            }?.joinToString("\n") ?: ""
            binding.messageText.text = "钻石作用：\n" + messageContent
        }

        // The title shows the total, and the subtitle shows the available and frozen counts; the
        // subtitle is hidden when frozenDiamonds is 0 or less.
        viewModel.getRest(){
            binding.titleText.text = it.totalDiamonds.toString()
            diamondCount = it.diamonds.toString()
            binding.subtitleText.visibility = if (it.frozenDiamonds > 0) View.VISIBLE else View.GONE
            binding.subtitleText.text = "可用余额${it.diamonds}, 已冻结${it.frozenDiamonds}"
            isCertified = it.certification == 1
        }
        // The title is set here from the intent extra, and any getRest callback that runs later
        // overwrites it.
        diamondCount = intent.getStringExtra("diamonds").toString()

        binding.titleText.text = diamondCount
        // Each control gets its own listener with a distinct int: icon 2, footer 3, cancel 0, ok
        // 1.
        binding.iconView.setOnClickListener(DiamondClickListener(this, 2))
        binding.footerText.setOnClickListener(DiamondClickListener(this, 3))
        binding.cancelButton.setOnClickListener(DiamondClickListener(this, 0))
        binding.okButton.setOnClickListener(DiamondClickListener(this, 1))

        // The observer is bound to this activity's lifecycle, and only a true value triggers a
        // reload, with the same view updates as the first load.
        LoadingLiveData.loadingState.observe(this) {
            if (it == true) {
                viewModel.getRest(){
                    binding.titleText.text = it.totalDiamonds.toString()
                    diamondCount = it.diamonds.toString()
                    binding.subtitleText.visibility = if (it.frozenDiamonds > 0) View.VISIBLE else View.GONE
                    binding.subtitleText.text = "可用余额${it.diamonds}, 已冻结${it.frozenDiamonds}"
                    isCertified = it.certification == 1
                }
            }
        }
    }

    override fun createBinding(): DetailBinding {
        val view = layoutInflater.inflate(Layout.activity_diamond, null, false)
        // Bind each required child in turn; the id of the first missing one is reported
        var missingId = Id.btnCoin
        val btnCoin = ViewBindings.findChildViewById<Button>(view, missingId)
        if (btnCoin != null) {
            missingId = Id.btnMoney
            val btnMoney = ViewBindings.findChildViewById<Button>(view, missingId)
            if (btnMoney != null) {
                missingId = Id.iv_back
                val ivBack = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (ivBack != null) {
                    // The root is cast to LinearLayout. The toolbar child is only checked for
                    // presence and is not passed to DetailBinding.
                    val root = view as LinearLayout
                    missingId = Id.toolbar
                    if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                        missingId = Id.tv_coin
                        val tvCoin = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvCoin != null) {
                            missingId = Id.tvDesc
                            val tvDesc = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvDesc != null) {
                                missingId = Id.tvIce
                                val tvIce = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (tvIce != null) {
                                    missingId = Id.tv_right
                                    val tvRight = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (tvRight != null) {
                                        return DetailBinding(root, btnCoin, btnMoney, ivBack, tvCoin, tvDesc, tvIce, tvRight)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id looked up, which is the first one not found; for example, if
        // tvDesc is absent, the message names Id.tvDesc's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
