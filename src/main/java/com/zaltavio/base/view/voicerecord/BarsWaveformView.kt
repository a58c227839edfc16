/*
 * Draws a row of rounded bars centred in the view, each one extending above and below the middle
 * line by its entry in the amplitude array.
 */
package com.zaltavio.base.view.voicerecord

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zaltavio.base.R

class BarsWaveformView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.app_yellow, context.theme)
        style = Paint.Style.FILL
    }

    private val barCount = 20
    private val barWidth = 10f
    private val barSpacing = 8f
    /**
     * Entries are fractions of half the height: 1 fills the view, 0 leaves a flat bar.
     */
    val amplitudes = FloatArray(barCount) { 0f }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        // 20 bars of 10 plus 19 gaps of 8 give a row 352 px wide.
        val totalBars = barCount * (barWidth + barSpacing) - barSpacing
        val startX = (width - totalBars) / 2f

        for (i in amplitudes.indices) {
            val left = startX + i * (barWidth + barSpacing)
            val amp = amplitudes[i] * height / 2
            val top = centerY - amp
            val bottom = centerY + amp

            canvas.drawRoundRect(left, top, left + barWidth, bottom, 4f, 4f, paint)
        }
    }
}
