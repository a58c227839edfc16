/*
 * Holds one page of follow entries with page number, size and total count.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class FollowList(
    val pageNum: Int,
    val pageSize: Int,
    val total: Int,
    val list: List<Follow>
)
