/*
 * Decides, on each scroll change of a fragment's list, whether that fragment should fetch or show
 * more items. The host is cast to a fragment class chosen by actionType, and its public paging
 * fields are read and updated directly. Two independent checks run every time, and both may fire
 * in one callback. The first fires when the list cannot scroll further down and every cached item
 * is already displayed. The second fires when one of the final three rows is visible.
 */
package com.zaltavio.chat.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import binding2.FragMeetBinding
import binding2.MineBinding

// Loads more when the list can't scroll further down or nears its last items.
class LoadMoreScrollListener(val host: Fragment, val layoutManager: LinearLayoutManager, private val actionType: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (actionType) {
            // Codes here are 0 for MeetFrag, 1 for MineFrag, 2 for StarLatestFrag and anything
            // else for StarRecommendFrag.
            2 -> {
                (host as StarLatestFrag).also {
                    if (!it.binding!!.rvList.canScrollVertically(1)) {
                        // items.size == loadedPosition + 1 means every cached item has been handed
                        // to the adapter, for example 25 items with loadedPosition 24. Requiring
                        // loadedPosition above 0 skips the states -1 and 0.
                        if (it.items.size == it.loadedPosition + 1) {
                            if(it.loadedPosition > 0) { it.requestData() }
                        }
                    }
                    val lastItem = layoutManager.findLastVisibleItemPosition()
                    val totalItems = layoutManager.itemCount
                    // lastItem > totalItems - 4 holds when one of the last three rows is visible:
                    // with 20 rows, positions 17 to 19 trigger. Storing totalItems afterwards
                    // blocks repeat requests until the item count grows past 20.
                    if (lastItem > totalItems - 4) {
                        if (it.lastPosition < totalItems) {
                            it.requestData()
                            it.lastPosition = totalItems
                        }
                    }
                }
            }

            1 -> {
                (host as MineFrag).also {
                    if (!(it.binding as MineBinding).rvList.canScrollVertically(1)) {
                        // Each check uses the post-tab fields when tabIndex is 0 and the star-tab
                        // fields otherwise, so the two tabs keep separate paging state.
                        if (
                            (if (it.tabIndex == 0) it.poList else it.starList).size ==
                            (if (it.tabIndex == 0) it.poOffset else it.starOffset) + 1
                        ) {
                            if(if (it.tabIndex == 0) it.poOffset > 0 else it.starOffset > 0) {
                                it.loadData()
                            }
                        }
                    }
                    val lastItem = layoutManager.findLastVisibleItemPosition()
                    val totalItems = layoutManager.itemCount
                    if (lastItem > totalItems - 4) {
                        if ((if (it.tabIndex == 0) it.poLastRequested else it.starLastRequested) < totalItems) {
                            it.loadData()
                            if (it.tabIndex == 0) it.poLastRequested = totalItems
                            else it.starLastRequested = totalItems
                        }
                    }
                }
            }

            0 -> {
                (host as MeetFrag).also {
                    if (!(it.binding as FragMeetBinding).rvList.canScrollVertically(1)) {
                        if (it.items.size == it.loadedEnd + 1) {
                            if(it.loadedEnd > 0) { it.loadMore() }
                        }
                    }
                    val lastItem = layoutManager.findLastVisibleItemPosition()
                    val totalItems = layoutManager.itemCount
                    if (lastItem > totalItems - 4) {
                        if (it.lastPosition < totalItems) {
                            it.loadMore()
                            it.lastPosition = totalItems
                        }
                    }
                }
            }

            else -> {
                (host as StarRecommendFrag).also {
                    if (!it.binding!!.rvList.canScrollVertically(1)) {
                        if (it.profiles.size == it.loadedIndex + 1) {
                            if(it.loadedIndex > 0) { it.loadMore() }
                        }
                    }
                    val lastItem = layoutManager.findLastVisibleItemPosition()
                    val totalItems = layoutManager.itemCount
                    if (lastItem > totalItems - 4) {
                        if (it.lastTotalCount < totalItems) {
                            it.loadMore()
                            it.lastTotalCount = totalItems
                        }
                    }
                }
            }
        }
    }
}
