/*
 * Bundles the notice text, two boolean flags and an integer btnAction into one value.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class SysNotice(val showWarning:Boolean, val cancelable:Boolean, val title:String, val content:String, val btnTitle:String, val btnAction:Int)
