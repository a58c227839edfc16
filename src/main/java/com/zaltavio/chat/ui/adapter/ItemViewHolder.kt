package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.ItemEventBinding

/**
 * Keeps the ItemEventBinding so binders reach child views without findViewById.
 */
class ItemViewHolder(viewBinding: ItemEventBinding) :
    RecyclerView.ViewHolder(viewBinding.root){
    val binding = viewBinding
}
