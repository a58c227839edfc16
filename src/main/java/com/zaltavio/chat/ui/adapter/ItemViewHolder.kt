package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.ItemBinding

/**
 * Keeps the ItemBinding so binders reach child views without findViewById.
 */
class ItemViewHolder(viewBinding: ItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root){
    val binding = viewBinding
}
