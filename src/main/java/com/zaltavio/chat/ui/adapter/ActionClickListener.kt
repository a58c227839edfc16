/*
 * Routes a tap on a post either to the report screen or to the image preview, choosing by the
 * action type fixed at construction.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Intent
import android.view.View
import com.zaltavio.base.net.Po
import com.zaltavio.chat.ui.activity.ReportActivity

internal class ActionClickListener(
    private val adapter: PostAdapter,
    private val post: Po,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Type 0 reports, and types 1, 2 and 3 open the preview at index 0, 1 and 2; any other
        // value, negative ones included, opens index 3, so type 7 shows index 3.
        when (actionType) {
            0 -> {
                // 举报
                if (adapter.profileActivity == null) return
                val intent = Intent(adapter.profileActivity, ReportActivity::class.java)
                intent.putExtra("user_id", post.memberId)
                adapter.profileActivity?.startActivity(intent)
            }
            1 -> {
                adapter.openImagePreview(post, 0)
            }
            2 -> {
                adapter.openImagePreview(post, 1)
            }
            3 -> {
                adapter.openImagePreview(post, 2)
            }
            else -> {
                adapter.openImagePreview(post, 3)
            }
        }
    }
}
