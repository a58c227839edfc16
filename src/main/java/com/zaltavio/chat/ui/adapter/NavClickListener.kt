/*
 * Handles navigation taps from a FeedAdapter, with the integer action choosing the destination.
 * Every branch first calls FeedAdapter.isMinorBlocked(owner) and does nothing when it returns
 * true. Actions 0 and 2 both open FollowActivity but pass "type" as 1 and 0 respectively. Action 1
 * opens VisitActivity, and any other value only shows a short toast.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.zaltavio.chat.ui.activity.FollowActivity
import com.zaltavio.chat.ui.activity.VisitActivity

class NavClickListener(val owner: FeedAdapter, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                if (!FeedAdapter.isMinorBlocked(owner)) {
                    val intent = Intent(owner.activity, FollowActivity::class.java)
                    intent.putExtra("type", 1)
                    this.owner.activity?.startActivity(intent)
                }
            }

            1 -> {
                if (!FeedAdapter.isMinorBlocked(owner)) {
                    val intent = Intent(owner.activity, VisitActivity::class.java)
                    this.owner.activity?.startActivity(intent)
                }
            }

            2 -> {
                if (!FeedAdapter.isMinorBlocked(owner)) {
                    val intent = Intent(owner.activity, FollowActivity::class.java)
                    intent.putExtra("type", 0)
                    this.owner.activity?.startActivity(intent)
                }
            }

            else -> {
                if (!FeedAdapter.isMinorBlocked(owner)) {
                    // The duration 0 equals Toast.LENGTH_SHORT, and the toast uses the adapter's
                    // context rather than its activity.
                    Toast.makeText(this.owner.context, "不能给自己送花", 0).show()
                }
            }
        }
    }
}
