package com.zaltavio.base.net

import androidx.annotation.Keep

/**
 * Carries a member id together with an integer harassment setting.
 */
@Keep
data class ImSettingRequest(
    val memberId: Long,
    val harassment: Int
)
