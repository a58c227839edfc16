/*
 * Wraps a single Long id in an immutable value.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class DelPoRequest(val id:Long)
