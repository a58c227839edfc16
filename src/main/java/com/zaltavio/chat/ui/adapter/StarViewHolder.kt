/*
 * Holds an ItemBinding2 so binders can reach its views through the holder.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.ItemBinding2

class StarViewHolder(viewBinding: ItemBinding2) :
    RecyclerView.ViewHolder(viewBinding.root){
    val binding = viewBinding
}
