/*
 * Wraps a BadItem row binding, using binding.empty as the item view.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.FragmentStarListBinding

class BadViewHolder(val binding: FragmentStarListBinding) : RecyclerView.ViewHolder(binding.empty)
