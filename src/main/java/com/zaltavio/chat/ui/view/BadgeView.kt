/*
 * Reads its colours and text size once from the BadgeView attributes, then draws a centred circle
 * and the number on each onDraw. setNumber is the only way to change the number it shows.
 */
package com.zaltavio.chat.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zaltavio.chat.Styleable

/**
 * A round badge of badgeColor showing a number in textColor and textSize. Zero or less draws
 * nothing.
 */
class BadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var number = 0

    init {
        val a = context.obtainStyledAttributes(attrs, Styleable.BadgeView)
        badgePaint.color = a.getColor(Styleable.BadgeView_badgeColor, Color.RED)
        textPaint.color = a.getColor(Styleable.BadgeView_textColor, Color.WHITE)
        // The default is 10 scaled pixels, so the text follows the user's font scale.
        textPaint.textSize = a.getDimension(Styleable.BadgeView_textSize, 10 * resources.displayMetrics.scaledDensity)
        a.recycle()
    }

    fun setNumber(number: Int) {
        this.number = number
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (number <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        // The radius is half the shorter side, so the circle stays round and inside the view even
        // when the view is not square.
        canvas.drawCircle(cx, cy, minOf(width, height) / 2f, badgePaint)
        // Centres the glyphs vertically: with an ascent of -28 and a descent of 8, the baseline is
        // cy + 10.
        val baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(number.toString(), cx, baseline, textPaint)
    }
}
