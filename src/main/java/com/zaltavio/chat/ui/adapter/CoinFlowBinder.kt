/*
 * Builds and fills coin-flow rows for CoinAdapter. onCreate inflates item_coin and resolves five
 * required children into an ItemIntimacyBinding held by a CoinViewHolder. onBind then writes one
 * FlowItem's time, title, icon, signed amount and balance into that binding. The adapter is kept
 * only for its context, which Glide and the color lookups use.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import binding2.ItemIntimacyBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.FlowItem
import com.zaltavio.base.util.AppUtil
import com.zaltavio.chat.ColorRes
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import java.util.Date

class CoinFlowBinder(private val adapter: CoinAdapter) : BaseMultiItemAdapter.OnMultiItemAdapterListener<FlowItem, CoinViewHolder>{
    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the row itself; throws
     * if the layout lacks any required child.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CoinViewHolder {
        val view = LayoutInflater.from(context).inflate(Layout.item_coin, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = Id.avatar
        val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
        if (avatar != null) {
            missingId = Id.tv_rest
            val tvRest = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (tvRest != null) {
                missingId = Id.tv_time
                val tvTime = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (tvTime != null) {
                    missingId = Id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (tvTitle != null) {
                        missingId = Id.tv_value
                        val tvValue = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvValue != null) {
                            return CoinViewHolder(
                                ItemIntimacyBinding(view as LinearLayout, avatar, tvRest, tvTime, tvTitle, tvValue, 0)
                            )
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; missingId then still holds that child's id, so
        // the message names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null item returns early, so a recycled row keeps its previous contents.
     */
    override fun onBind(holder: CoinViewHolder, position: Int, data: FlowItem?) {
        val b = holder.binding
        val item = data ?: return
        // createTime goes to Date(long) as epoch milliseconds; any formatting exception leaves the
        // text empty instead of failing the bind.
        b.level.text = try {
            AppUtil.formatDate(Date(item.createTime), "yyyy-MM-dd HH:mm:ss")
        } catch (e: Exception) {
            ""
        }

        b.btn.text = item.title
        // Every row shows the same local coin drawable, circle-cropped and sized to a 40 dp square
        // via dpToPx.
        Glide.with(adapter.context).load(DrawableRes.ic_coin).placeholder(DrawableRes.ic_avatar)
            .apply(RequestOptions.circleCropTransform()).override(AppUtil.dpToPx(40f),AppUtil.dpToPx(40f)).into(b.icon)
        // The text is the operator string directly followed by the amount.
        b.size.text = item.operator + item.amount
        b.num.text = "余额：${item.afterAmount}"
        // Only an exact "+" gets yellow; any other operator, null included, gets red. For example,
        // "+" is yellow and "-" is red.
        if (item.operator == "+") {
            b.size.setTextColor(adapter.context.resources.getColor(ColorRes.app_yellow))
        } else {
            b.size.setTextColor(adapter.context.resources.getColor(ColorRes.app_red))
        }
    }
}
