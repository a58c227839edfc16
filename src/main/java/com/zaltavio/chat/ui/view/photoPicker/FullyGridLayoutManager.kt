package com.zaltavio.chat.ui.view.photoPicker

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that lays out all of its rows at once and never scrolls itself, so it can sit in a
 * scrolling page at its full height.
 */
class FullyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
