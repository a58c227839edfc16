/*
 * Diamond-flow list adapter over FlowItem rows, adding nothing to its base.
 */
package com.zaltavio.chat.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.FlowItem

class DiamondAdapter(data: List<FlowItem> = emptyList()) : BaseMultiItemAdapter<FlowItem>(data)
