/*
 * Drives paging for several list screens by reacting to scroll changes; kind selects the activity
 * it is attached to and which fields and load method it uses. Every branch applies the same two
 * triggers. The first loads when the list cannot scroll further down and its size is exactly one
 * more than a stored index above zero. The second loads when the last visible row is within the
 * last three positions and a stored anchor is below the item count. After the second trigger
 * fires, the anchor is set to the item count, which blocks repeat loads until the adapter grows.
 */
package com.zaltavio.chat.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaltavio.chat.ui.base.BaseActivity
import binding2.ActivityCoinDetailBinding
import binding2.ActivityDiamondDetailBinding
import binding2.ActivityFollowBinding
import binding2.IceListBinding
import binding2.ActivityPersonBinding
import binding2.VisitActivityBinding

/**
 * RecyclerView 滚动监听
 */
class ScrollListener(
    val activity: BaseActivity<*>,
    val layoutManager: LinearLayoutManager,
    val kind: Int
): View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            0 -> { // 金币明细
                // The kind must match the activity's real type, or this cast throws
                // ClassCastException; once it succeeds, activity is smart-cast to
                // CoinDetailActivity for the rest of the branch. canScrollVertically(1) is false
                // only when the list sits at its bottom edge.
                activity as CoinDetailActivity
                val binding = activity.binding as ActivityCoinDetailBinding
                if (!binding.rvList.canScrollVertically(1)) {
                    // The index must sit exactly one below the size: with 10 items, index 9 loads,
                    // while index 8 or 10 does not. Index 0 never loads here.
                    if (activity.dataList.size == activity.index + 1) {
                        if (activity.index > 0) activity.loadMore()
                    }
                }
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // 滚到最后3条以内时加载更多 && 当前滚动锚点小于总条数
                if (lastVisibleItem > totalItemCount - 4) {
                    if (activity.anchorIndex < totalItemCount) {
                        activity.loadMore()
                        // Recording the count means further scrolling at 20 items is ignored,
                        // because 20 < 20 fails. Once loadMore grows the list to, say, 40 items,
                        // the check passes again when row 37 becomes visible.
                        activity.anchorIndex = totalItemCount
                    }
                }
            }
            // Same two triggers as kind 0, using items, lastLoadedIndex and anchorIndex.
            1 -> { // 钻石明细
                activity as DiamondDetailActivity
                val binding = activity.binding as ActivityDiamondDetailBinding
                if (!binding.rvList.canScrollVertically(1)) {
                    if (activity.items.size == activity.lastLoadedIndex + 1) {
                        if (activity.lastLoadedIndex > 0) activity.loadData()
                    }
                }
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // 滚到最后3条以内时加载更多 && 当前滚动锚点小于总条数
                if (lastVisibleItem > totalItemCount - 4) {
                    if (activity.anchorIndex < totalItemCount) {
                        activity.loadData()
                        activity.anchorIndex = totalItemCount
                    }
                }
            }
            // Same two triggers, using follows, loadedIndex and scrollPosition.
            2 -> { // 关注
                activity as FollowActivity
                val binding = activity.binding as ActivityFollowBinding
                if (!binding.rvList.canScrollVertically(1)) {
                    if (activity.follows.size == activity.loadedIndex + 1) {
                        if (activity.loadedIndex > 0) activity.loadInitialData()
                    }
                }
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // 滚到最后3条以内时加载更多 && 当前滚动锚点小于总条数
                if (lastVisibleItem > totalItemCount - 4) {
                    if (activity.scrollPosition < totalItemCount) {
                        activity.loadInitialData()
                        activity.scrollPosition = totalItemCount
                    }
                }
            }
            3 -> {
                // Same two triggers as the other kinds, here using items, loadedIndex and
                // startIndex with fetchIfNeeded as the load call.
                activity as IceListActivity
                val binding = activity.binding as IceListBinding
                if (!binding.rvList.canScrollVertically(1)) {
                    if (activity.items.size == activity.loadedIndex + 1) {
                        if (activity.loadedIndex > 0) activity.fetchIfNeeded()
                    }
                }
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // 滚到最后3条以内时加载更多 && 当前滚动锚点小于总条数
                if (lastVisibleItem > totalItemCount - 4) {
                    if (activity.startIndex < totalItemCount) {
                        activity.fetchIfNeeded()
                        activity.startIndex = totalItemCount
                    }
                }
            }
            // Same two triggers, using feedItems, loadIndex and lastIndex.
            4 -> { // 个人信息
                activity as ProfileActivity
                val binding = activity.binding as ActivityPersonBinding
                if (!binding.rvList.canScrollVertically(1)) {
                    if (activity.feedItems.size == activity.loadIndex + 1) {
                        if (activity.loadIndex > 0) activity.requestNextPage()
                    }
                }
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // 滚到最后3条以内时加载更多 && 当前滚动锚点小于总条数
                if (lastVisibleItem > totalItemCount - 4) {
                    if (activity.lastIndex < totalItemCount) {
                        activity.requestNextPage()
                        activity.lastIndex = totalItemCount
                    }
                }
            }
            5 -> {
                // Same two triggers, using items, loadedEnd and lastIndex with refresh as the load
                // call; binding is read without a cast in this branch.
                activity as StarActivity
                val binding = activity.binding
                if (!binding.rvList.canScrollVertically(1)) {
                    if (activity.items.size == activity.loadedEnd + 1) {
                        if (activity.loadedEnd > 0) activity.refresh()
                    }
                }
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // 滚到最后3条以内时加载更多 && 当前滚动锚点小于总条数
                if (lastVisibleItem > totalItemCount - 4) {
                    if (activity.lastIndex < totalItemCount) {
                        activity.refresh()
                        activity.lastIndex = totalItemCount
                    }
                }
            }
            else -> { // 访客
                // Any kind other than 0 to 5 lands here and must be a VisitActivity; it uses the
                // same fields and refresh call as kind 5.
                activity as VisitActivity
                val binding = activity.binding as VisitActivityBinding
                if (!binding.rvList.canScrollVertically(1)) {
                    if (activity.items.size == activity.loadedEnd + 1) {
                        if (activity.loadedEnd > 0) activity.refresh()
                    }
                }
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // 滚到最后3条以内时加载更多 && 当前滚动锚点小于总条数
                if (lastVisibleItem > totalItemCount - 4) {
                    if (activity.lastIndex < totalItemCount) {
                        activity.refresh()
                        activity.lastIndex = totalItemCount
                    }
                }
            }
        }
    }
}
