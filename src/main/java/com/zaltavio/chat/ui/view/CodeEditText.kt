package com.zaltavio.chat.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zaltavio.chat.Styleable

/**
 * Code input drawn as strokeLength boxes of charSize width, spread from the left edge to the right
 * one, one character centred in each. Filling the last box tells the listener set with
 * setOnTextFinishListener.
 */
class CodeEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    private val strokeBackground: Drawable?
    private val strokeHeight: Int
    private val strokeLength: Int
    private var onTextFinishListener: RefreshEnabler? = null

    var gap: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var charSize: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, Styleable.CodeEditText)
        strokeBackground = a.getDrawable(Styleable.CodeEditText_strokeBackground)
        strokeHeight = a.getDimensionPixelSize(Styleable.CodeEditText_strokeHeight, 0)
        strokeLength = a.getInt(Styleable.CodeEditText_strokeLength, 4)
        gap = a.getDimensionPixelSize(Styleable.CodeEditText_strokePadding, 0)
        charSize = a.getDimensionPixelSize(Styleable.CodeEditText_strokeWidth, 0)
        a.recycle()
        filters = arrayOf(InputFilter.LengthFilter(strokeLength))
        isCursorVisible = false
        isLongClickable = false
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setOnTextFinishListener(listener: RefreshEnabler) {
        onTextFinishListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Also called from the super constructor, before the fields are set; strokeLength is 0 and
        // the listener null then.
        if (strokeLength > 0 && text?.length == strokeLength) {
            onTextFinishListener?.enableRefresh()
        }
    }

    /**
     * Draws the boxes and the characters instead of the usual text line. With no charSize set the
     * width is shared out evenly, gap apart.
     */
    override fun onDraw(canvas: Canvas) {
        val count = strokeLength
        if (count <= 0) return
        val boxWidth = if (charSize > 0) charSize else (width - paddingLeft - paddingRight - gap * (count - 1)) / count
        val boxHeight = if (strokeHeight > 0) strokeHeight else height
        val top = (height - boxHeight) / 2
        val step = if (count > 1) (width - paddingLeft - paddingRight - boxWidth) / (count - 1) else 0
        val content = text?.toString() ?: ""
        val paint = paint
        paint.color = currentTextColor
        paint.textAlign = Paint.Align.CENTER
        val baseline = top + boxHeight / 2f - (paint.descent() + paint.ascent()) / 2f
        for (i in 0 until count) {
            val left = paddingLeft + i * step
            strokeBackground?.let {
                it.setBounds(left, top, left + boxWidth, top + boxHeight)
                // The box to fill next shows as selected.
                it.state = if (i == content.length) intArrayOf(android.R.attr.state_selected) else intArrayOf()
                it.draw(canvas)
            }
            if (i < content.length) {
                canvas.drawText(content[i].toString(), left + boxWidth / 2f, baseline, paint)
            }
        }
    }
}
