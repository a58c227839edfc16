package com.zaltavio.chat.ui.activity

import com.zaltavio.chat.ui.base.BaseActivity

/**
 * Appends a slice of loaded rows to a page's list. Posted to the list view, so it runs after the
 * current layout pass. kind picks the host: 3 FollowActivity.
 */
class ListAppendTask(val host: BaseActivity<*>, val items: List<Any>, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (host as FollowActivity).adapter.addAll(items)
        }
    }
}
