package com.zaltavio.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A VideoView that takes the whole space its parent gives it instead of the video's aspect ratio,
 * so a background video covers the screen.
 */
class FullscreenVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : VideoView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )
    }
}
