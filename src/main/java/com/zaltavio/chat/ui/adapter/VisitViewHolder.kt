/*
 * Row holder wrapping a DialogButtonsBinding; its root becomes the RecyclerView item view.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.DialogButtonsBinding

class VisitViewHolder(val binding: DialogButtonsBinding) : RecyclerView.ViewHolder(binding.root)
