/*
 * Sends each CoinActivity button click to one of three actions chosen by actionId: close the
 * screen, open the coin detail screen, or, for any other id, open the payment screen.
 */
package com.zaltavio.chat.ui.activity

import android.content.Intent
import android.view.View

class CoinActionListener(
    val activity: CoinActivity,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val host = activity
        when (actionId) {
            0 -> host.finish()
            1 -> host.startActivity(Intent(host, CoinDetailActivity::class.java))
            else -> host.startActivity(Intent(host, PayActivity::class.java))
        }
    }
}
