/*
 * Handles a click on one of a pair of option images: it writes the selected option, 0 or 1, into
 * the shared Ref.IntRef and swaps the choose and nochoose drawables between the two ImageViews.
 */
package com.zaltavio.chat.util

import android.view.View
import android.widget.ImageView
import com.zaltavio.chat.DrawableRes
import kotlin.jvm.internal.Ref

class ImageToggleListener(
    private val type: Ref.IntRef,
    private val chooseImage: ImageView,
    private val nochooseImage: ImageView,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                type.element = 0
                chooseImage.setImageResource(DrawableRes.choose_dark)
                nochooseImage.setImageResource(DrawableRes.nochoose_dark)
            }

            else -> {
                // Any mode other than 0 stores 1 and mirrors the two drawables.
                type.element = 1
                chooseImage.setImageResource(DrawableRes.nochoose_dark)
                nochooseImage.setImageResource(DrawableRes.choose_dark)
            }
        }
    }
}
