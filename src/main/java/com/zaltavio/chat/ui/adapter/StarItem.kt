/*
 * Feed row that wraps a single Star as an AdapterItem.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.Star

data class StarItem(val star: Star) : AdapterItem()
