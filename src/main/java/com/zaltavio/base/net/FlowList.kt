/*
 * Holds one page of flow items with page number, size and total count.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class FlowList(
    val pageNum: Int,
    val pageSize: Int,
    val total: Int,
    val list: List<FlowItem>
)
