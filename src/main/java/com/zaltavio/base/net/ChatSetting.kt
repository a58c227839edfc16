/*
 * Pairs a Setting with a MemberIntimacy; both are required and non-null.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class ChatSetting(
    val setting: Setting, val memberIntimacy: MemberIntimacy
)
