package com.zaltavio.base.net

import androidx.annotation.Keep

/**
 * Wraps a response with status, message, code, and a payload of type T that may be null.
 */
@Keep
data class BaseResponse<T>(
    val status: Boolean,
    val message: String,
    val code: Int,
    val data: T?
)
