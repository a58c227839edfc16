/*
 * Pairs a member id with an integer level as one immutable value.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class ConformLoveRequest(val memberId:Long,val level:Int)
