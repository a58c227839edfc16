/*
 * Holds a row's DialogButtonsBinding, whose root is the RecyclerView item view.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import binding2.DialogButtonsBinding

class NewMemberViewHolder(viewBinding: DialogButtonsBinding): RecyclerView.ViewHolder(viewBinding.root) {
    val binding = viewBinding
}
