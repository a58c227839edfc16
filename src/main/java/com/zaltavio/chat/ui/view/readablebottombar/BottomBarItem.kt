/*
 * Immutable description of one bottom-bar tab: label styling, colors, normal and selected
 * drawables, and its type.
 */
package com.zaltavio.chat.ui.view.readablebottombar

import android.graphics.drawable.Drawable

data class BottomBarItem(
    val index: Int,
    val text: String,
    val textSize: Float,
    val textColor: Int,
    val iconColor: Int,
    val drawable: Drawable,
    val drawableSelect: Drawable,
    val type: ReadableBottomBar.ItemType
)
