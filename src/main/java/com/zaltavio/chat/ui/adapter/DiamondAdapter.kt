package com.zaltavio.chat.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemAdapter

/**
 * Holds no state; DiamondFlowBinder uses its context for Glide and colors.
 */
class DiamondAdapter(data: List<Any> = emptyList()) : BaseMultiItemAdapter<Any>(data)
