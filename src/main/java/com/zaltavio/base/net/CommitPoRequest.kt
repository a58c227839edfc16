/*
 * Bundles text, an integer type and image strings into one immutable value.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class CommitPoRequest(val poText:String,val type:Int,val poImages:List<String>)
