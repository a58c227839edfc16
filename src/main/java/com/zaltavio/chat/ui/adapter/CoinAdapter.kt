package com.zaltavio.chat.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemAdapter

/**
 * Holds no state; CoinFlowBinder uses its context for Glide and colors.
 */
class CoinAdapter(data: List<Any> = emptyList()) : BaseMultiItemAdapter<Any>(data)
