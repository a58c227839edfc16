/*
 * Creates and fills visitor rows for VisitAdapter. onCreate inflates item_visit and wraps three
 * required children in a DialogButtonsBinding. onBind shows one Visit's avatar, nickname and visit
 * count and sets a click listener on the row.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import binding2.DialogButtonsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.Visit
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout

class VisitItemBinder(private val adapter: VisitAdapter): BaseMultiItemAdapter.OnMultiItemAdapterListener<Visit, VisitViewHolder> {

    /**
     * Inflates unattached and looks the children up in order; the first absent id is named in the
     * thrown exception.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VisitViewHolder {
        val view = LayoutInflater.from(context).inflate(Layout.item_visit, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = Id.avatar
        val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
        if (avatar != null) {
            missingId = Id.tv_name
            val tvName = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (tvName != null) {
                missingId = Id.tv_size
                val tvSize = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (tvSize != null) {
                    return VisitViewHolder(DialogButtonsBinding(view as LinearLayout, avatar, tvName, tvSize))
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(holder: VisitViewHolder, position: Int, data: Visit?) {
        val b = holder.binding
        // Null data returns early, leaving the recycled row as it was.
        val item = data ?: return
        // The size comes from the system display density instead of dpToPx: 40 dp at density 2.75
        // gives 110.5, truncated to 110 pixels square.
        Glide.with(adapter.context).load(item.avatar).placeholder(DrawableRes.ic_avatar).apply(RequestOptions.circleCropTransform())
            .override(
                (Resources.getSystem().displayMetrics.density * 40f + 0.5f).toInt(),
                (40f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            ).into(b.icon)
        b.subtitle.text = item.nickname
        // The visit count is appended to a fixed label prefix.
        b.actionButton.text = "访问 x" +item.visitCount
        // The listener is replaced on every bind so the click always refers to this row's current
        // Visit.
        b.root.setOnClickListener(ActionClickListener2(adapter, item, 2))
    }
}
