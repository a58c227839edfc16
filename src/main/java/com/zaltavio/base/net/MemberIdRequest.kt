/*
 * Wraps a single member id as a Long, while Member holds it as Int.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class MemberIdRequest(
    val memberId: Long
)
