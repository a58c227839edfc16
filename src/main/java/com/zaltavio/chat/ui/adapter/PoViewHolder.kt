/*
 * Holds the inflated MediaCardBinding so binders reach its views without lookups.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.MediaCardBinding

// 动态条目的 ViewHolder
class PoViewHolder(viewBinding: MediaCardBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    val binding = viewBinding
}
