/*
 * Shows a coin balance and a numbered list of coin terms, with three clickable views handled by
 * CoinActionListener. createBinding wraps the inflated layout in a CardBinding, which onCreate
 * casts back to reach its views. onCreate reads the cached common config from DataStoreUtil to
 * fill the terms text and shows the coins passed in the intent. It then asks CoinViewModel for the
 * balance, and asks again whenever LoadingLiveData emits true.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding2.CardBinding
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.viewmodel.CoinViewModel
import com.zaltavio.chat.util.LoadingLiveData
import kotlinx.coroutines.runBlocking

class CoinActivity : BaseActivity<ViewBinding>() {
    
    override fun getPageStyle(): PageStyle = PageStyle.IMMERSE_TOOLBAR
    
    val viewModel: CoinViewModel by viewModels()
    
    /**
     * Starts null and is filled from the stored JSON in onCreate; it stays null if nothing is
     * stored or if the JSON fails to parse.
     */
    var commonConfig: CommonConfig? = null
    
    // Binds the layout's views by hand; a missing required view ends in an exception
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_coin, null, false)
        var id = Id.btnPay
        val btnPay = ViewBindings.findChildViewById<Button>(view, id)
        if (btnPay != null) {
            id = Id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivBack != null) {
                val root = view as LinearLayout
                id = Id.toolbar
                // The toolbar only has to exist; it is not passed into CardBinding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                    id = Id.tv_coin
                    val tvCoin = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvCoin != null) {
                        id = Id.tvDesc
                        val tvDesc = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvDesc != null) {
                            id = Id.tv_right
                            val tvRight = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvRight != null) {
                                return CardBinding(root, btnPay, ivBack, tvCoin, tvDesc, tvRight)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        if (commonConfig == null) {
            // Throws at once if DataStoreUtil has no instance yet.
            val dataStore = DataStoreUtil.instance
                ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
            // runBlocking holds the main thread until the stored string is read and parsed.
            commonConfig = runBlocking {
                // An empty result means no config is stored; that case and a parse error both
                // yield null.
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

            // Numbers each term from 1; for example, ["a", "b"] becomes "1. a\n2. b". A null
            // config or a null list leaves only the heading.
            val coinTerms = commonConfig?.coinTerms
                ?.mapIndexed { index, s -> "${index + 1}. $s" }
                ?.joinToString("\n") ?: ""
            (binding as CardBinding).messageText.setText("金币作用：\n$coinTerms")
        }
        
        // Both this callback and the intent extra below write titleText; whichever runs last is
        // what stays shown.
        viewModel.getRest {
            (binding as CardBinding).titleText.setText(it.toString())
        }
        (binding as CardBinding).titleText.setText(intent.getStringExtra("coins"))
        
        (binding as CardBinding).iconView.setOnClickListener(CoinActionListener(this, 0))
        (binding as CardBinding).subtitleText.setOnClickListener(CoinActionListener(this, 1))
        (binding as CardBinding).confirmButton.setOnClickListener(CoinActionListener(this, 2))
        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        // Each true value fetches the balance again into titleText, while false or null does
        // nothing.
        LoadingLiveData.liveData.observe(this) { result ->
            if (result == true) {
                viewModel.getRest {
                    (binding as CardBinding).titleText.setText(it.toString())
                }
            }
        }
    }
}
