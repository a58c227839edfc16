/*
 * Creates and fills the rows of a FollowAdapter list for Follow entries, as one item-type listener
 * of a BaseMultiItemAdapter. onCreate inflates the follow row and requires an avatar image and a
 * name text, and its thrown error names the first one missing. onBind loads the avatar through
 * Glide, writes the nickname and attaches a click listener that opens the member's profile. Clicks
 * are routed through ActionClickListener2 with action 0, which needs the adapter's activity in
 * order to launch.
 */
package com.zaltavio.chat.ui.adapter

import android.content.res.Resources
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding2.ItemFollowBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.Follow
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout

class FollowItemBinder(val adapter: FollowAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {

    /**
     * A null item leaves the recycled row untouched, including the click listener set for its
     * earlier item.
     */
    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val viewHolder = holder as FollowViewHolder
        val follow = item as Follow?
        if (follow != null) {
            // The avatar size is 40dp in pixels from the system density, rounded half up; density
            // 3.0 gives 120.5, which truncates to 120.
            Glide.with(adapter.context).load(follow.avatar)
                .placeholder(DrawableRes.ic_avatar)
                .apply(RequestOptions.circleCropTransform())
                .override(
                    (Resources.getSystem().displayMetrics.density * 40.0f + 0.5f).toInt(),
                    (40.0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                )
                .into(viewHolder.binding.avatar)
            viewHolder.binding.tvName.text = follow.nickname
            // A new listener is set on every bind, so a click always carries the Follow now shown
            // in this row and never the one a recycled row showed before.
            viewHolder.binding.root.setOnClickListener(
                ActionClickListener2(
                    adapter,
                    follow,
                    0
                )
            )
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(Layout.item_follow, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = Id.avatar
        val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (avatar != null) {
            id = Id.tv_name
            val tvName = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvName != null) {
                // The inflated root must be a LinearLayout, or this cast throws
                // ClassCastException.
                return FollowViewHolder(ItemFollowBinding(view as LinearLayout, avatar, tvName))
            }
        }
        // Reached only when a lookup failed, and id then holds the first view not found; this is
        // tv_name when the avatar exists but the name view does not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
