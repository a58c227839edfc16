/*
 * Serves as both the swipe-to-refresh listener and the tab-title strategy for several fragment
 * types. The host is cast to a concrete fragment class chosen by actionType, so the host and the
 * code must match or the cast throws ClassCastException. A refresh puts the host's paging state
 * back to its initial values and then asks the host for its first page again. Tab configuration
 * reads each position's title from the host's tabTitles.
 */
package com.zaltavio.chat.ui.fragment

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaltavio.chat.ui.adapter.AdapterItem
import com.zaltavio.chat.ui.adapter.Header
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * actionType codes here are 0 for MeetFrag, 1 for MineFrag, 3 for StarLatestFrag and anything else
 * for StarRecommendFrag. LoadMoreScrollListener numbers the same fragments differently, so
 * StarRecommendFrag passes 4 here and 3 there.
 */
class FragmentEventListener(private val host: Fragment, val actionType: Int) : SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (host as StarFragment).also { tab.text = it.tabTitles[position] }
    }

    override fun onRefresh() {
        when (actionType) {
            3 -> {
                (host as StarLatestFrag).also {
                    // The first-load flag and request counter are reset before requestData runs.
                    // Positions go back to -1, the value meaning nothing is loaded, so the scroll
                    // guard lastPosition < itemCount passes again.
                    it.viewModel.posRequests = 0
                    it.viewModel.firstPos = true
                    it.items.clear()
                    it.adapter.submitList(emptyList())
                    it.loadedPosition = -1
                    it.lastPosition = -1
                    it.hasMore = false
                    it.resetOnLoad = true
                    it.requestData()
                }
            }

            1 -> {
                (host as MineFrag).also {
                    // The list is replaced by a lone Header built from the profile, so the header
                    // stays visible. Only the selected tab's state is wiped, and the other tab's
                    // list and offsets remain.
                    val allItem = mutableListOf<AdapterItem>(Header(it.viewModel.profile))
                    it.adapter.submitList(allItem)
                    it.adapter.hasMore = false
                    it.needsSubmit = false
                    if (it.tabIndex == 0) {
                        it.viewModel.posRequests = 0
                        it.viewModel.firstPos = true
                        it.poList.clear()
                        it.poOffset = -1
                        it.poLastRequested = -1
                        it.poHasMore = false
                    } else {
                        it.viewModel.starRequests = 0
                        it.viewModel.firstStars = true
                        it.starList.clear()
                        it.starOffset = -1
                        it.starLastRequested = -1
                        it.starHasMore = false
                    }
                    it.loadData()
                }
            }

            0 -> {
                (host as MeetFrag).also {
                    it.viewModel.page = 0
                    it.viewModel.firstLoad = true
                    it.items.clear()
                    it.adapter.submitList(emptyList())
                    it.loadedEnd = -1
                    it.lastPosition = -1
                    it.hasMore = false
                    it.firstLoad = true
                    it.loadMore()
                }
            }

            else -> {
                (host as StarRecommendFrag).also {
                    it.viewModel.posRequests = 0
                    it.viewModel.firstPos = true
                    it.profiles.clear()
                    it.adapter.submitList(emptyList())
                    it.loadedIndex = -1
                    it.lastTotalCount = -1
                    it.hasMore = false
                    // This makes StarRecommendFrag.loadNextPage empty the adapter before it shows
                    // the first page again.
                    it.clearOnNextLoad = true
                    it.loadMore()
                }
            }
        }
    }
}
