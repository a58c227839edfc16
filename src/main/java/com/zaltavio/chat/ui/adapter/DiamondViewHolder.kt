/*
 * Row holder wrapping an ItemIntimacyBinding; its root becomes the RecyclerView item view.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.ItemIntimacyBinding

class DiamondViewHolder(val binding: ItemIntimacyBinding) : RecyclerView.ViewHolder(binding.root)
