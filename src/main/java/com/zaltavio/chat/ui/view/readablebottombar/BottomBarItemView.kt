/*
 * Inflates one bottom-bar tab made of a normal layer and a selected layer, each with text, an icon
 * and a badge, and keeps both layers in step through paired setters. setItemType picks which layer
 * is animated, hides it and raises it above the other. onSizeChanged builds the scale-in and
 * scale-out animations that can be played on that layer.
 */
package com.zaltavio.chat.ui.view.readablebottombar

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import bottombar.ScaleAnimationListener
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.view.BadgeView

@Suppress("unused")
@SuppressLint("ViewConstructor")
class BottomBarItemView(context: Context) : FrameLayout(context, null, 0) {
    val textView: AppCompatTextView
    val imageView: AppCompatImageView
    val textViewSelect: AppCompatTextView
    val imageViewSelect: AppCompatImageView
    val select: FrameLayout
    val normal: FrameLayout
    val badgeNormal: BadgeView
    val badgeSelect: BadgeView
    /**
     * Set only by setItemType; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var animatedView: FrameLayout
    var scaleIn: ScaleAnimation? = null
    var scaleOut: ScaleAnimation? = null

    init {
        val root = LayoutInflater.from(context).inflate(Layout.layout_bottombar_item, this, true)
        textView = root.findViewById(Id.textView)
        imageView = root.findViewById(Id.imageView)
        textViewSelect = root.findViewById(Id.textViewSelect)
        imageViewSelect = root.findViewById(Id.imageViewSelect)
        select = root.findViewById(Id.select)
        normal = root.findViewById(Id.normal)
        badgeNormal = root.findViewById(Id.badgeNormal)
        badgeSelect = root.findViewById(Id.badgeSelect)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both animations are rebuilt on every size change. Each scales from or to zero around the
        // view's center (pivot 0.5 of its own width and height) over 300 ms, with its own listener
        // instance.
        scaleIn = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleIn!!.duration = 300
        scaleIn!!.interpolator = AccelerateDecelerateInterpolator()
        scaleIn!!.setAnimationListener(ScaleAnimationListener(this, 0))
        scaleOut = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleOut!!.duration = 300
        scaleOut!!.interpolator = AccelerateDecelerateInterpolator()
        scaleOut!!.setAnimationListener(ScaleAnimationListener(this, 1))
    }

    fun setItemType(type: ReadableBottomBar.ItemType) {
        // Text animates the normal layer and Icon the selected one; for example, an Icon item
        // starts with the selected layer invisible on top of the normal one.
        when (type) {
            ReadableBottomBar.ItemType.Text -> {
                animatedView = normal
            }
            ReadableBottomBar.ItemType.Icon -> {
                animatedView = select
            }
        }
        // Hidden so the item first shows the other layer; bringToFront puts the animated layer
        // above it in drawing order for when it is shown.
        animatedView.visibility = INVISIBLE
        animatedView.bringToFront()
    }

    fun setNumber(number: Int) {
        badgeNormal.setNumber(number)
        badgeSelect.setNumber(number)
        // Badges show only for positive counts. Zero or a negative number hides them with GONE,
        // which also frees their layout space; setNumber(0) leaves both badges gone.
        when (number > 0) {
            true -> {
                badgeNormal.visibility = View.VISIBLE
                badgeSelect.visibility = View.VISIBLE
            }
            false -> {
                badgeNormal.visibility = View.GONE
                badgeSelect.visibility = View.GONE
            }
        }
    }

    /**
     * The color becomes the background of all four text and icon views, not of the item container.
     */
    fun setTabColor(color: Int) {
        textView.setBackgroundColor(color)
        imageView.setBackgroundColor(color)
        textViewSelect.setBackgroundColor(color)
        imageViewSelect.setBackgroundColor(color)
    }

    fun setText(text: String) {
        textView.text = text
        textViewSelect.text = text
    }

    fun setTextSize(size: Float) {
        textView.textSize = size
        textViewSelect.textSize = size
    }
}
