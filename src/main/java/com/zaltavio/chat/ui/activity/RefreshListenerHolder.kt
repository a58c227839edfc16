/*
 * Serves as the pull-to-refresh, list-selection and refresh-enabling listener for several
 * activities, casting host to the activity each callback belongs to. For refreshes, pageType
 * selects the screen. Each list branch clears its view model paging, local items, adapter
 * contents, indices and flags before calling that screen's loader, so reloading starts over. A
 * host of the wrong type for the branch makes the cast throw ClassCastException.
 */
package com.zaltavio.chat.ui.activity

import android.content.res.Resources
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding2.ActivityInfoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.view.RefreshEnabler
import com.lxj.xpopup.interfaces.OnSelectListener

class RefreshListenerHolder(val host: BaseActivity<*>, val pageType: Int) :
    SwipeRefreshLayout.OnRefreshListener, OnSelectListener, RefreshEnabler {
    /**
     * Valid only when host is a LoginActivity; it re-enables that screen's stop button.
     */
    override fun enableRefresh() {
        (host as LoginActivity).binding.stopButton.isEnabled = true
    }

    override fun onRefresh() {
        when (pageType) {
            // Page type 1 drives CoinDetailActivity, with the same reset order as page type 2.
            1 -> {
                val activity = host as CoinDetailActivity
                activity.viewModel.page = 0
                activity.viewModel.firstLoad = true
                activity.dataList.clear()
                activity.adapter.submitList(emptyList())
                activity.index = -1
                activity.anchorIndex = -1
                activity.hasNext = false
                activity.firstLoad = true
                activity.loadMore()
            }
            // Used by DiamondDetailActivity. items and lastLoadedIndex are reset and
            // viewModel.firstLoad is true again, so loadData's local batch returns false and it
            // asks the view model for a page.
            2 -> {
                val activity = host as DiamondDetailActivity
                activity.viewModel.page = 0
                activity.viewModel.firstLoad = true
                activity.items.clear()
                activity.adapter.submitList(emptyList())
                activity.lastLoadedIndex = -1
                activity.anchorIndex = -1
                activity.hasMore = false
                activity.firstLoad = true
                activity.loadData()
            }
            3 -> {
                val activity = host as FollowActivity
                activity.viewModel.page = 0
                activity.viewModel.firstLoad = true
                activity.follows.clear()
                activity.adapter.submitList(emptyList())
                activity.loadedIndex = -1
                activity.scrollPosition = -1
                activity.hasLoadedMore = false
                activity.firstLoad = true
                activity.loadInitialData()
            }
            4 -> {
                val activity = host as IceListActivity
                activity.viewModel.page = 0
                activity.viewModel.firstLoad = true
                activity.items.clear()
                activity.adapter.submitList(emptyList())
                activity.loadedIndex = -1
                activity.startIndex = -1
                activity.hasMore = false
                activity.firstLoad = true
                activity.fetchIfNeeded()
            }
            7 -> {
                // Type 7 resets StarActivity, whose view model counters have their own names.
                val activity = host as StarActivity
                activity.viewModel.posRequests = 0
                activity.viewModel.firstPos = true
                activity.items.clear()
                activity.adapter.submitList(emptyList())
                activity.loadedEnd = -1
                activity.lastIndex = -1
                activity.batchLoaded = false
                activity.firstLoad = true
                activity.refresh()
            }
            0 -> {
                // Type 0 does not clear a list; it reloads the user profile and passes
                // FreshDataCallback to receive the result.
                val activity = host as ProfileActivity
                activity.viewModel.loadUserProfile(activity.userId, FreshDataCallback(activity))

            }
            else -> {
                // Every value not matched above, such as 5 or 6, is treated as VisitActivity.
                val activity = host as VisitActivity
                activity.viewModel.pageNum = 0
                activity.viewModel.canLoad = true
                activity.items.clear()
                activity.adapter.submitList(emptyList())
                activity.loadedEnd = -1
                activity.lastIndex = -1
                activity.batchLoaded = false
                activity.firstLoad = true
                activity.refresh()

            }
        }
    }

    /**
     * Used as InfoActivity's gender picker. position also indexes avatarUris, so it must lie
     * inside that array.
     */
    override fun onSelect(position: Int, text: String?) {
        val binding = (host as InfoActivity).binding as ActivityInfoBinding
        binding.tvSex.text = text
        // Position 0 stores gender 1; any other position stores 2.
        host.viewModel.gender = if (position == 0) 1 else 2
        host.fillTags(null)
        // Only replace an empty or built-in avatar with the default one for the selection
        if (host.viewModel.hometown.isNullOrEmpty() || host.viewModel.hometown?.contains("android.resource") == true) {
            // The 48 dp size is converted to pixels with rounding: at density 3.0 that is 48 * 3 +
            // 0.5 = 144.5, truncated to 144.
            Glide.with(host).load(host.avatarUris[position]).apply(RequestOptions.circleCropTransform())
                .override(
                    (Resources.getSystem().displayMetrics.density * 48.0f + 0.5f).toInt(),
                    (48.0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                )
                .into(binding.ivHead)
            // Stores the loaded URI in hometown, which the check above reads on the next
            // selection.
            host.viewModel.hometown=host.avatarUris[position]
        }

    }
}
