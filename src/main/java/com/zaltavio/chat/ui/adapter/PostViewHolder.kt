/*
 * Holds the generated ItemProfileBinding for a post row and uses its root as the item view.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemProfileBinding

class PostViewHolder(val binding: ItemProfileBinding) : RecyclerView.ViewHolder(binding.root)
