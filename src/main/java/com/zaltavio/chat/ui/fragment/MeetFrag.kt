/*
 * Shows a paged list of Po items. Each meetList batch from the view model is appended to the local
 * items buffer. appendNextPage then hands up to pageSize buffered items at a time to the adapter,
 * using loadedEnd to track how far it has got. The swipe-refresh and scroll listeners call back
 * into this fragment, and loadMore reveals the next buffered chunk before it may ask the view
 * model for more data.
 */
package com.zaltavio.chat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binding2.FragMeetBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaltavio.base.net.Po
import com.zaltavio.chat.ui.adapter.PoAdapter
import com.zaltavio.chat.ui.adapter.PoAdapterListener
import com.zaltavio.chat.ui.base.BaseBindingFragment
import com.zaltavio.chat.ui.viewmodel.MeetViewModel

class MeetFrag : BaseBindingFragment<FragMeetBinding>() {
    val viewModel: MeetViewModel by viewModels()
    private val TAG = MeetFrag::class.java.simpleName
    val items: MutableList<Po> = mutableListOf()
    /**
     * Index in items of the last item given to the adapter; -1 means none yet.
     */
    var loadedEnd: Int = -1
    private val pageSize: Int = 10

    val adapter = PoAdapter().apply {
        // Every item uses view type 0, bound through PoAdapterListener.
        addItemType(0, PoAdapterListener(this)).onItemViewType { _, _ -> 0 }
        animationEnable = true
        isAnimationFirstOnly = false
    }

    var lastPosition: Int = -1

    /**
     * Records whether the last loadMore revealed a chunk; the meetList observer reveals one itself
     * only when this is false.
     */
    var hasMore: Boolean = false

    var firstLoad = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragMeetBinding {
        return FragMeetBinding.inflate(inflater, container, false)
    }

    fun loadMore() {
        hasMore = appendNextPage()
        if (!viewModel.firstLoad) return
        // The callback stops the refresh spinner and shows the text it receives as a short toast.
        viewModel.loadNextPage {
            binding!!.swipeRefresh.isRefreshing = false
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

    private fun appendNextPage(): Boolean {
        // Nothing left to reveal. With an empty buffer, -1 >= -1 returns false.
        if (loadedEnd >= items.size - 1) return false
        var startToEnd = (loadedEnd + 1)..(loadedEnd + pageSize)
        // Clipped to the buffer end: with loadedEnd 9 and 15 items, 10..19 becomes 10..14.
        if (startToEnd.last >= items.size) {
            startToEnd = startToEnd.first..(items.size - 1)
        }
        val nextPageItems = mutableListOf<Po>()
        for (index in startToEnd) {
            nextPageItems.add(items[index])
        }
        loadedEnd = startToEnd.last
        // The first chunk first replaces the adapter's list with an empty one.
        if (firstLoad) {
            adapter.submitList(emptyList())
        }
        // Posted to the RecyclerView's queue; loadedEnd has already advanced, so items are never
        // revealed twice.
        binding!!.rvList.post {
            adapter.addAll(nextPageItems)
        }
        if (firstLoad) firstLoad = false
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.swipeRefresh.setOnRefreshListener(FragmentEventListener(this, 0))
        activity?.let { adapter.activity = it }
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn)
        val layoutManager = LinearLayoutManager(activity)
        binding!!.rvList.layoutManager = layoutManager
        binding!!.rvList.adapter = adapter
        // Receives the layout manager so scroll changes can be related to the visible item
        // positions.
        binding!!.rvList.setOnScrollChangeListener(LoadMoreScrollListener(this, layoutManager, 0))
        adapter.setOnItemClickListener { _, _, _ -> }
        loadMore()

        viewModel.meetList.observe(viewLifecycleOwner) {
            binding!!.swipeRefresh.isRefreshing = false
            // The first page swaps the bg placeholder for the list.
            if (viewModel.page == 1) {
                binding!!.bg.visibility = View.GONE
                binding!!.rvList.visibility = View.VISIBLE
            }
            it.list.forEach {
                items.add(it)
            }
            if (!hasMore) {
                // Reveals a chunk from the new data only when the preceding loadMore found nothing
                // to reveal.
                appendNextPage()
            }
        }

    }


}
