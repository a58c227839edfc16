/*
 * Wraps one page of Po entries with page number, size and total.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class PoList(
    val pageNum: Int,
    val pageSize: Int,
    val total: Int,
    val list: List<Po>
)
