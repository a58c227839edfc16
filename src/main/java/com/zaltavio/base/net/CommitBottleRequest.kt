/*
 * Bundles one text, one audio string and a list of image strings into an immutable value.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class CommitBottleRequest(val sparkText:String,val sparkAudio:String,val sparkImages:List<String>)
