/*
 * Creates and fills list rows for BadItem entries in a ListItemAdapter, as one item-type listener
 * of a BaseMultiItemAdapter. onCreate inflates the row layout and looks up four required child
 * views, failing with the name of the first one missing. onBind then writes the item's nickname,
 * avatar, reason and time description into the held binding. The avatar is loaded through Glide
 * with the adapter's context, a placeholder, a circular crop and a fixed pixel size.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding2.FragmentStarListBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.BadItem
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout

class BadItemBinder(val adapter: ListItemAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {

    /**
     * A null item skips every update, so a recycled holder keeps whatever text and image its
     * previous row left.
     */
    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val viewHolder = holder as BadViewHolder
        val badItem = item as BadItem?
        if (badItem != null) {
            (viewHolder.binding.swipeRefresh as TextView).text = badItem.nickname
            // The override size is 40 density-independent pixels converted with the system display
            // density and rounded by adding 0.5 before truncation; density 2.75 gives 110.5 and so
            // 110 pixels square.
            Glide.with(adapter.context)
                .load(badItem.avatar)
                .placeholder(DrawableRes.ic_avatar)
                .apply(RequestOptions.circleCropTransform())
                .override(
                    (Resources.getSystem().displayMetrics.density * 40.0f + 0.5f).toInt(),
                    (40.0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                )
                .into(viewHolder.binding.root as AppCompatImageView)
            // The reason appears after a fixed label prefix; a null reason becomes the text "null"
            // through string concatenation.
            viewHolder.binding.emptyText.text = "违规原因：" + badItem.reason
            (viewHolder.binding.rvList as TextView).text = badItem.timeRangeDesc
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(Layout.item_bad, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = Id.avatar
        val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        // Each lookup runs only when the previous one succeeded. If avatar is found but tv_reason
        // is not, id is left at tv_reason and the error message names tv_reason.
        if (avatar != null) {
            id = Id.tv_reason
            val tvReason = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvReason != null) {
                id = Id.tv_time
                val tvTime = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvTime != null) {
                    id = Id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvTitle != null) {
                        // The inflated root must be a LinearLayout; any other root type makes this
                        // cast throw ClassCastException.
                        return BadViewHolder(
                            FragmentStarListBinding(view as LinearLayout, avatar, tvReason, tvTime, tvTitle)
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Failing here means a layout lacking any of the four views breaks when the first row is
        // created, before any bind.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
