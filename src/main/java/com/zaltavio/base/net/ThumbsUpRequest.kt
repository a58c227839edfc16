package com.zaltavio.base.net

import androidx.annotation.Keep

/**
 * 点赞
 */
@Keep
data class ThumbsUpRequest(val poId:Long)
