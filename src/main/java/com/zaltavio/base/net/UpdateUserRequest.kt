/*
 * Mutable holder of user fields: every scalar field defaults to null, while both list fields have
 * no default and must always be passed in.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class UpdateUserRequest(
    var inviteCode: String? = null,
    var nickName: String? = null,
    var avatar: String? = null,
    var gender: Int? = null,
    var height: Int? = null,
    var birthday: String? = null,
    var weight: Int? = null,
    var province: Int? = null,
    var city: Int? = null,
    var district: Int? = null,
    var occupation: Int? = null,
    var education: Int? = null,
    var income: Int? = null,
    var personalities: MutableList<Int>,
    var likes: MutableList<Int>
)
