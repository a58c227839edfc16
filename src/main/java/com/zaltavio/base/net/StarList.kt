/*
 * Groups the paging counts pageNum, pageSize and total with a list of Star records.
 */
package com.zaltavio.base.net

import androidx.annotation.Keep

@Keep
data class StarList(val pageNum:Int, val pageSize:Int, val total:Int, val list:List<Star>)
