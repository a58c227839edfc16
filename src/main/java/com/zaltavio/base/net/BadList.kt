/*
 * Wraps one page of BadItem entries with page number, size and total count.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class BadList(
    val pageNum: Int,
    val pageSize: Int,
    val total: Int,
    val list: List<BadItem>
)
