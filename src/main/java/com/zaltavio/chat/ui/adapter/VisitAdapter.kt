/*
 * Visitor list adapter; its lateinit activity throws if read before being assigned.
 */
package com.zaltavio.chat.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.Visit
import com.zaltavio.chat.ui.activity.VisitActivity

class VisitAdapter(data: List<Visit> = emptyList()) : BaseMultiItemAdapter<Visit>(data) {
    lateinit var activity: VisitActivity
}
