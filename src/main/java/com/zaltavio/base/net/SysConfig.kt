/*
 * Holds two version strings and two integer fields in one immutable data class.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class SysConfig(val iosVersion:String, val androidVersion:String, val supportRecordAndScreenshot:Int, val version:Int)
