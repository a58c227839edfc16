/*
 * Immutable data holder pairing a member id, an Int done value and a call id.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class TrtcRecordRequest(val toMemberId: Long, val done: Int, val callId: String)
