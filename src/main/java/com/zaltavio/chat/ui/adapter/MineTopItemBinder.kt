/*
 * Binds the profile header row of the feed adapter. onCreate resolves every child of the header
 * layout into an ItemBinding2 and throws, naming the first view it cannot find. onBind fills the
 * counters from the Header's profile, reapplies the tab state and wires the click listeners. The
 * empty-list hint is coordinated with the adapter: onBind hands the hint view to
 * adapter.emptyLayout and decides whether to show it from adapter.itemCount, which also counts
 * this header row.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import binding2.ItemBinding2
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.chat.R

/**
 * Binds the header row: empty-list hint, profile counters, tab state and their click targets.
 * Items that are not a Header are left unbound.
 */
class MineTopItemBinder(private val adapter: FeedAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<AdapterItem, StarViewHolder> {
    override fun onBind(holder: StarViewHolder, position: Int, item: AdapterItem?) {
        if (item is Header) {

            // The header is itself one item, so an itemCount below 2 means there are no content
            // rows. With only the header present, itemCount is 1 and this branch runs.
            if (adapter.itemCount < 2) {
                // The adapter keeps a reference to this hint view so it can reach it outside of
                // binding.
                adapter.emptyLayout = holder.binding.empty
                // Show the empty hint if the list is still short once loading had time to finish
                Handler().postDelayed({
                    // The count is checked again after the delay, so rows added within those 500
                    // ms keep the hint from being shown.
                    if (adapter.itemCount < 2) {
                        holder.binding.empty.visibility = View.VISIBLE
                    }
                }, 500L)
            } else {
                // Hidden explicitly so a hint left visible on a recycled holder does not remain
                // once content exists.
                holder.binding.empty.visibility = View.GONE
            }

            val profile = item.profile

            // A null profile or a null field shows "0"; when profile is null, all five counters
            // read "0".
            holder.binding.tvFans.text = profile?.fans?.toString() ?: "0"
            holder.binding.tvVisitor.text = profile?.visitors?.toString() ?: "0"
            holder.binding.tvFollow.text = profile?.concerns?.toString() ?: "0"
            holder.binding.moneyLeft.text = profile?.coins?.toString() ?: "0"
            holder.binding.moneyRight.text = profile?.diamonds?.toString() ?: "0"

            // Tab highlight follows adapter.itemType and is reapplied on every bind.
            FeedAdapter.bindTabState(adapter, holder, adapter.itemType)

            // Tab indices 0 and 1 are paired with the tabPo and tabStar views.
            holder.binding.tabPo.setOnClickListener(ToggleClickListener(adapter, holder, 0))
            holder.binding.tabStar.setOnClickListener(ToggleClickListener(adapter, holder, 1))

            // The profile is passed as it is and may be null here.
            holder.binding.btnMoneyLeft.setOnClickListener(ProfileCountClickListener(adapter, profile, 0))
            holder.binding.btnMoneyRight.setOnClickListener(ProfileCountClickListener(adapter, profile, 1))

            // Codes 0 to 2 are passed for the fans, visitor and follow areas; EventItemBinder
            // passes code 3 for its flower icon.
            holder.binding.llFans.setOnClickListener(NavClickListener(adapter, 0))
            holder.binding.llVisitor.setOnClickListener(NavClickListener(adapter, 1))
            holder.binding.llFollow.setOnClickListener(NavClickListener(adapter, 2))
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): StarViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_mine_top, parent, false)
        // id tracks the view being looked up so the thrown message names the missing one; any null
        // lookup leaves the run block early.
        var id = R.id.btn_money_left
        run {
            val btnMoneyLeft = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.btn_money_right
            val btnMoneyRight = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            // The cast runs between lookups, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view error.
            val root = view as LinearLayout
            id = R.id.empty
            val empty = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.emptyText
            val emptyText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.llFans
            val llFans = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.llFollow
            val llFollow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.llVisitor
            val llVisitor = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.money_left
            val moneyLeft = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.money_right
            val moneyRight = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tabPo
            val tabPo = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.tabPoIndicator
            val tabPoIndicator = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.tabPoText
            val tabPoText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tabStar
            val tabStar = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.tabStarIndicator
            val tabStarIndicator = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.tabStarText
            val tabStarText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvFans
            val tvFans = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvFollow
            val tvFollow = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvVisitor
            val tvVisitor = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            val itemBinding = ItemBinding2(
                root, btnMoneyLeft, btnMoneyRight,
                empty, emptyText, llFans, llFollow,
                llVisitor, moneyLeft, moneyRight, tabPo, tabPoIndicator,
                tabPoText, tabStar, tabStarIndicator, tabStarText, tvFans,
                tvFollow, tvVisitor
            )
            val vh = StarViewHolder(itemBinding)
            return vh
        }
        // Reached only after a failed lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
