/*
 * Shows the sender of a picked-up bottle. On creation it asks the view model for a bottle, and the
 * callback either fills in the nickname and loads the avatar as a circle, or shows the returned
 * message as a short toast.
 */
package com.zaltavio.chat.ui.activity

import android.content.res.Resources
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import binding2.GotBottleBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.viewmodel.GotbottleViewModel

class GotBottleActivity : BaseActivity<ViewBinding>() {
    private val viewModel: GotbottleViewModel by viewModels()

    override fun getPageStyle(): PageStyle = PageStyle.TOOLBAR
    override fun createBinding(): ViewBinding = GotBottleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getBottle { success, message, bottle ->
            if (success) {
                // A successful call that returns a null bottle leaves the page unchanged.
                if (bottle != null) {
                    (binding as GotBottleBinding).nickname.text = bottle.nickname
                    Glide.with(this)
                        .load(bottle.avatar)
                        .placeholder(DrawableRes.ic_launcher_background)
                        .apply(RequestOptions.circleCropTransform())
                        .override(
                            (Resources.getSystem().displayMetrics.density * 40f + 0.5f).toInt(),
                            (40f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        )
                        .into((binding as GotBottleBinding).avatar)
                }
            } else {
                showShortToast(this, message.toString())
            }
        }
    }
}
