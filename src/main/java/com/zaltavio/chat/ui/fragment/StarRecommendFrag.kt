/*
 * Shows recommended member profiles by fetching them through StarViewModel into a local cache and
 * revealing that cache to the adapter ten profiles at a time. The posData observer appends fetched
 * profiles to the cache. It pages them in at once when the last loadMore found nothing left.
 * LoadMoreScrollListener reveals further pages, and FragmentEventListener handles pull-down reset;
 * both write this class's public fields directly, so those fields are state shared with the
 * listeners.
 */
package com.zaltavio.chat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding2.FragmentStarListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.chat.ui.adapter.RecommendAdapter
import com.zaltavio.chat.ui.adapter.RecommendItemBinder
import com.zaltavio.chat.ui.viewmodel.StarViewModel

class StarRecommendFrag : Fragment() {

    private val viewModelLazy = viewModels<StarViewModel>()
    val viewModel by viewModelLazy

    var binding: FragmentStarListBinding? = null
    var hasMore = false

    val profiles = ArrayList<MemberProfile>()
    /**
     * Index in profiles of the last profile handed to the adapter; -1 means none has been handed
     * over.
     */
    var loadedIndex = -1
    /**
     * Item count that LoadMoreScrollListener recorded at its last near-end trigger.
     */
    var lastTotalCount = -1
    /**
     * When true, the next page replaces the adapter's contents instead of adding to them. It is
     * set initially and again on refresh.
     */
    var clearOnNextLoad = true
    val adapter = RecommendAdapter().apply {
        // every item uses view type 0
        addItemType(0, RecommendItemBinder(this))
            .onItemViewType { _, _ -> 0 }
        animationEnable = true
        isAnimationFirstOnly = false
    }

    fun loadMore() {
        hasMore = loadNextPage()
        // A network fetch is requested only while viewModel.firstPos is true, and the refresh
        // listener sets it back to true. The callback shows its argument as a toast and stops the
        // refresh spinner.
        if (!viewModel.firstPos) return
        viewModel.loadPos {
            (binding!!.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

    // Moves up to 10 more cached profiles into the adapter; returns false when none are left.
    fun loadNextPage(): Boolean {
        val nextPage = ArrayList<MemberProfile>()
        // Example with 25 cached profiles: pages cover 0 to 9, then 10 to 19, then 20 to 24 after
        // end is clamped to 24. The next call finds loadedIndex 24 not below 24 and returns false.
        return if (loadedIndex < profiles.size - 1) {
            val start = loadedIndex + 1
            var end = loadedIndex + 10
            if (end >= profiles.size) { end = profiles.size - 1 }
            if (start <= end) {
                for (i in start..end) {
                    nextPage.add(profiles[i])
                }
            }
            loadedIndex = end
            if (clearOnNextLoad) {
                adapter.submitList(emptyList())
            }
            // The add is posted to the list's message queue, so it runs after this method returns
            // and after the clear above.
            binding!!.rvList.post {
                if (nextPage.isNotEmpty()) {
                    adapter.addAll(nextPage)
                }
            }
            clearOnNextLoad = false
            true
        } else false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStarListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener(FragmentEventListener(this, 4))
        activity?.also { adapter.activity = it }
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn)
        val manager = LinearLayoutManager(activity)
        (binding!!.rvList as RecyclerView).apply {
            layoutManager = manager
            adapter = this@StarRecommendFrag.adapter
            setOnScrollChangeListener(LoadMoreScrollListener(this@StarRecommendFrag, manager, 3))
        }
        // On a fresh instance the cache is empty, so this call sets hasMore to false and leaves
        // the data to the viewModel fetch.
        loadMore()

        viewModel.posData.observe(viewLifecycleOwner) { nextData ->
            (binding!!.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
            // Only the response counted as request 1 decides between showing the list and showing
            // the empty message.
            if (viewModel.posRequests == 1) {
                if (nextData.isNotEmpty()) {
                    binding!!.empty.visibility = View.GONE
                    binding!!.swipeRefresh.visibility = View.VISIBLE
                } else {
                    binding!!.empty.visibility = View.VISIBLE
                    binding!!.emptyText.text = "星缘空空，去发个电波试试吧"
                }
            }

            for (profile in nextData) { profiles.add(profile) }
            // hasMore is assigned only in loadMore. When the last loadMore found the cache
            // exhausted, each arriving batch is paged in at once; otherwise new profiles wait for
            // the scroll listener.
            if (!hasMore) loadNextPage()
        }
    }

}
