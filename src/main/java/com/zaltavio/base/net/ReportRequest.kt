/*
 * Carries a report on a member with key, text and image list.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class ReportRequest(
    val reportedMemberId: Long,
    val reportKey: Int,
    val content: String,
    val images: List<String>
)
