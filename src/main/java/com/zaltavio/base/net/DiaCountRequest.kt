/*
 * Wraps a single diamond count as an immutable integer value.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class DiaCountRequest(val diamonds:Int)
