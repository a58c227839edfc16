/*
 * Feed row that wraps a single Po post as an AdapterItem.
 */
package com.zaltavio.chat.ui.adapter

import com.zaltavio.base.net.Po

data class PoItem(val po: Po) : AdapterItem()
