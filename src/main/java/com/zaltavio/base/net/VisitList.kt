/*
 * One page of visitors: page position, size, overall total and this page's entries.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class VisitList(
    val pageNum: Int,
    val pageSize: Int,
    val total: Int,
    val list: MutableList<Visit>
)
