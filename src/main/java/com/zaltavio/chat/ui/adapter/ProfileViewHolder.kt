/*
 * Holds the ViewProfileTopBinding for the profile header row and uses its root as the item view.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.ViewProfileTopBinding

class ProfileViewHolder(val binding: ViewProfileTopBinding) : RecyclerView.ViewHolder(binding.root)
