/*
 * Carries an apply request: a type code, reason text, and image list defaulting to empty.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class ApplyRequest(
    val applyType: Int,
    val reason: String,
    val images: List<String> = emptyList()
)
