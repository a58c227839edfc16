/*
 * Immutable record in which every field has a default, so it can be built with no arguments.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

/**
 * Defaults are zero, empty strings and empty lists, never null.
 */
@Keep
data class Star(val sparkId:Long = 0,
                val memberId:Long = 0,
                val receiverCount:Int = 0,
                val sparkText:String = "",
                val nickname:String = "",
                val avatar:String = "",
                val gender:Int = 0,
                val createTime:String = "",
                val sparkImages:List<String> = listOf(),
                val receiverAvatars:List<String> = listOf(),
                val sparkAudio: String = ""
                )
