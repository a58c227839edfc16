package com.zaltavio.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zaltavio.base.view.voicerecord.ClickDispatcher
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.Styleable
import com.zaltavio.chat.ui.adapter.ActionClickListener2

/**
 * Title bar of the inner pages: a back button that finishes the activity, the title from the
 * toolbarTitle attribute and a right text button that stays hidden until it is given a text.
 */
class CustomToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val backView: ImageView
    private val titleView: TextView
    val rightTextView: TextView

    var title: String
        get() = titleView.text.toString()
        @JvmName("setTitleText")
        set(value) {
            titleView.text = value
        }

    init {
        LayoutInflater.from(context).inflate(Layout.view_custom_toolbar, this, true)
        backView = findViewById(Id.iv_back)
        titleView = findViewById(Id.tv_title)
        rightTextView = findViewById(Id.tv_right)
        context.obtainStyledAttributes(attrs, Styleable.CustomToolbar).apply {
            titleView.text = getString(Styleable.CustomToolbar_toolbarTitle)
            recycle()
        }
        // Type 3 finishes the context when it is an Activity.
        backView.setOnClickListener(ClickDispatcher(context, 3))
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Shows the right button with this text; the callback runs only when the toolbar sits in an
     * Activity.
     */
    fun setRightButton(text: String, onClick: () -> Unit) {
        rightTextView.text = text
        rightTextView.visibility = VISIBLE
        rightTextView.setOnClickListener(ActionClickListener2(this, onClick, 3))
    }

    /**
     * Replaces the default back handling, which only finishes the activity.
     */
    fun setBackAction(onBack: () -> Unit) {
        backView.setOnClickListener(ActionClickListener2(this, onBack, 3))
    }
}
