/*
 * Holds the MediaCardBinding that StarListAdapter builds for each Star card.
 */
package com.zaltavio.chat.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import binding2.MediaCardBinding

class StarItemViewHolder(viewBinding: MediaCardBinding) :
    RecyclerView.ViewHolder(viewBinding.root){
    val binding = viewBinding
}
