/*
 * Image view whose height follows its measured width times a ratio read from XML attributes,
 * defaulting to 1 so the view is square.
 */
package com.zaltavio.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zaltavio.base.R

class AspectRatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs, 0) {
    private var aspectRatio: Float = 1.0f

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AspectRatioImageView,
            0,
            0
        ).apply {
            try {
                aspectRatio =
                    getFloat(R.styleable.AspectRatioImageView_aspectRatio, 1.0f) // 默认正方形
            } finally {
                recycle()
            }
        }
    }

    /**
     * The parent sets the width first and the height spec is then ignored: width 300 with ratio
     * 0.5 measures 300 by 150, with the product truncated.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = (width * aspectRatio).toInt()
        setMeasuredDimension(width, height)
    }
}
