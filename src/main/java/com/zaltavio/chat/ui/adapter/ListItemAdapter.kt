/*
 * A multi-item list adapter over untyped items, starting empty when no list is given.
 */
package com.zaltavio.chat.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemAdapter

class ListItemAdapter(list: List<Any> = emptyList()) : BaseMultiItemAdapter<Any>(list)
