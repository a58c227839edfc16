/*
 * Holds two integer values, harassment and blackList, in one immutable data class.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class Setting(val harassment: Int, val blackList:Int)
