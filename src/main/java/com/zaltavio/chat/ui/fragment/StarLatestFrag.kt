/*
 * Shows member profiles in a swipe-refreshable list, handing them to the adapter ten at a time
 * from the local items buffer. Profiles arrive through the view model's posData and are appended
 * to items. A page is pushed at once only when hasMore is false, and requestData pushes the next
 * page and asks the view model for more while firstPos is set. loadedPosition marks how far the
 * buffer has been shown. loadNextPage dereferences binding, so paging must run while the view
 * exists.
 */
package com.zaltavio.chat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.chat.ui.adapter.NewMemberAdapter
import com.zaltavio.chat.ui.adapter.NewMemberItemDelegate
import com.zaltavio.chat.ui.viewmodel.StarLatestViewModel
import binding2.FragmentStarListBinding

class StarLatestFrag : Fragment() {
    val viewModel by viewModels<StarLatestViewModel>()
    var binding: FragmentStarListBinding? = null

    val items = ArrayList<MemberProfile>()
    /**
     * Index of the last buffered item already given to the adapter; -1 means none, so the first
     * page starts at index 0.
     */
    var loadedPosition = -1
    var hasMore = false
    var lastPosition = -1
    /**
     * True until the first page is shown, so that page replaces whatever the adapter held instead
     * of appending to it.
     */
    var resetOnLoad = true

    val adapter = NewMemberAdapter()
        .apply {
            // Only view type 0 is registered and every position maps to it, so all rows use
            // NewMemberItemDelegate.
            addItemType(0, NewMemberItemDelegate(this))
                .onItemViewType { _, _ -> 0 }
            animationEnable = true
            isAnimationFirstOnly = false
        }

    fun requestData() {
        // Records whether this call pushed a page; the posData observer reads it to decide whether
        // newly arrived profiles are shown at once.
        hasMore = loadNextPage()
        if (viewModel.firstPos) {
            viewModel.loadPos()
        }
    }

    // Hands the next (up to ten) buffered profiles to the list; false when nothing is left.
    fun loadNextPage(): Boolean {
        var r = false
        loadedPosition.let { p ->
            if (p < items.size - 1) {
                r = true
                val new = ArrayList<MemberProfile>()
                val start = p + 1
                // Caps the page at ten items and at the buffer end: with 25 buffered items the
                // pages are 0..9, 10..19, then 20..24, and a fourth call returns false.
                val end = if (p + 10 >= items.size) items.size - 1 else p + 10
                for (i in start..end) {
                    new.add(items[i])
                }
                loadedPosition = end
                if (resetOnLoad) adapter.submitList(listOf())
                // Posted so the add runs on a later main-thread pass, after the clearing
                // submitList above.
                binding!!.rvList.post { adapter.addAll(new) }
                resetOnLoad = false
            }
        }
        return r
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStarListBinding.inflate(inflater, container)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws until the view is created again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            (swipeRefresh as SwipeRefreshLayout).setOnRefreshListener(FragmentEventListener(this@StarLatestFrag, 3))
            activity?.let { adapter.activity = it }

            adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn)

            val manager = LinearLayoutManager(activity)
            (rvList as RecyclerView).layoutManager = manager
            rvList.adapter = adapter
            rvList.setOnScrollChangeListener(LoadMoreScrollListener(this@StarLatestFrag, manager, 2))

            requestData()

            viewModel.posData.observe(viewLifecycleOwner) {
                (swipeRefresh as SwipeRefreshLayout).isRefreshing = false
                viewModel.let { vm ->
                    if (vm.posRequests == 1) {
                        if (it.isNotEmpty()) {
                            empty.visibility = View.GONE
                            swipeRefresh.visibility = View.VISIBLE
                        } else {
                            empty.visibility = View.VISIBLE
                            emptyText.text = "暂无访客"
                        }
                    }
                }

                for (profile in it) {
                    items.add(profile)
                }

                // If the last paging attempt found nothing, the fresh profiles are shown right
                // away.
                if (hasMore.not()) {
                    loadNextPage()
                }
            }
        }
    }
}
