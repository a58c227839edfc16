/*
 * Card holder wrapping an ItemRecommendBinding, whose root is the RecyclerView item view.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.ItemRecommendBinding

class RecommendViewHolder(val binding: ItemRecommendBinding) : RecyclerView.ViewHolder(binding.root)
