/*
 * Wraps an ItemFollowBinding, using its root as the item view.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.ItemFollowBinding

class FollowViewHolder(val binding: ItemFollowBinding) : RecyclerView.ViewHolder(binding.root)
