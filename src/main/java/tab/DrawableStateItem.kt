package tab

import android.graphics.drawable.Drawable

/**
 * One <tab> of a bottom bar's menu XML: its text, its normal and selected images, and its place
 * among the tabs.
 */
data class DrawableStateItem(
    val text: String,
    val drawable: Drawable,
    val drawableSelect: Drawable,
    val index: Int
)
