/*
 * A ClickableSpan that runs its action on click and redraws the link text in the given color, with
 * or without an underline.
 */
package com.zaltavio.chat.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 链接点击时执行 [action]，并按构造器传入的 [color]/[underlined] 重绘文字样式。
 */
class LinkSpan(
    private val action: () -> Unit,
    private val color: Int,
    private val underlined: Boolean
) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        // This is applied on every redraw and replaces the default link color.
        ds.color = color
        ds.isUnderlineText = underlined
    }
}
