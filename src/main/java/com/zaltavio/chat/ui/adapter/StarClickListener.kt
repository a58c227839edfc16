/*
 * Handles taps on a star item: types 0 to 2 preview that star's image at the same index, and any
 * other type opens StarActivity.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Intent
import android.view.View
import com.zaltavio.base.net.Star
import com.zaltavio.chat.ui.activity.StarActivity

class StarClickListener(private val adapter: FeedAdapter, private val star: Star, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> FeedAdapter.previewStarImages(adapter, star, 0)
            1 -> FeedAdapter.previewStarImages(adapter, star, 1)
            2 -> FeedAdapter.previewStarImages(adapter, star, 2)
            else -> {
                // The sparkId is passed as a string extra under "id", and startActivity is skipped
                // when the adapter has no activity.
                val intent = Intent(adapter.activity, StarActivity::class.java)
                intent.putExtra("id", star.sparkId.toString())
                adapter.activity?.startActivity(intent)
            }
        }
    }
}
