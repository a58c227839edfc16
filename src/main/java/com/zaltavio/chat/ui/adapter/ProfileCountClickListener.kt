/*
 * Opens the coin or diamond screen from a FeedAdapter, passing the current count as a string
 * extra. A kind of 0 selects CoinActivity with the "coins" extra, and any other kind selects
 * DiamondActivity with "diamonds". Both do nothing when FeedAdapter.isMinorBlocked(owner) returns
 * true.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Intent
import android.view.View
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.chat.ui.activity.CoinActivity
import com.zaltavio.chat.ui.activity.DiamondActivity

class ProfileCountClickListener(
    val owner: FeedAdapter,
    val profile: MemberProfile?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                if (!FeedAdapter.isMinorBlocked(owner)) {
                    val intent = Intent(owner.activity, CoinActivity::class.java)
                    // A null profile or a null count sends "0", and a count of 15 sends "15", so
                    // the receiving screen gets a String, not a number.
                    intent.putExtra("coins", profile?.coins?.toString() ?: "0")
                    this.owner.activity?.startActivity(intent)
                }
            }

            else -> {
                if (!FeedAdapter.isMinorBlocked(owner)) {
                    val intent = Intent(owner.activity, DiamondActivity::class.java)
                    intent.putExtra("diamonds", profile?.diamonds?.toString() ?: "0")
                    this.owner.activity?.startActivity(intent)
                }
            }
        }
    }
}
