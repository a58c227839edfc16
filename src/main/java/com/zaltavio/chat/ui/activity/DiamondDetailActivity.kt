/*
 * Shows a diamond record list that is fetched page by page through DiamondDetailViewModel and then
 * revealed to the user ten items at a time. The observer appends each page the view model
 * publishes to items. loadNextPage then copies the next slice of items into the adapter, and
 * lastLoadedIndex records how far that has got. When the last row becomes visible, the scroll
 * listener reveals another slice if hasMore is set, and otherwise asks the view model for another
 * page. Pull-to-refresh goes through RefreshListenerHolder with page type 2, which resets these
 * fields and calls loadData again.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding2.ActivityDiamondDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaltavio.base.net.FlowItem
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.adapter.DiamondAdapter
import com.zaltavio.chat.ui.adapter.DiamondFlowBinder
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.viewmodel.DiamondDetailViewModel

class DiamondDetailActivity : BaseActivity<ViewBinding>() {
    val viewModel by viewModels<DiamondDetailViewModel>()
    /**
     * Every item received so far, in arrival order; the adapter only holds the part up to
     * lastLoadedIndex.
     */
    val items = ArrayList<FlowItem>()
    val adapter =
        DiamondAdapter().apply {
            addItemType(DIAMOND, DiamondFlowBinder(this))
                .onItemViewType { _, _ ->
                    DIAMOND
                }
        }
    /**
     * Index in items of the last entry handed to the adapter; -1 means none yet, so the next batch
     * starts at 0.
     */
    var lastLoadedIndex = -1
    var anchorIndex = -1
    /**
     * Result of the latest loadNextPage call. True means a batch was posted, so the scroll
     * listener tries the local list again before asking the view model for a new page.
     */
    var hasMore = false
    /**
     * Stays true until the first batch is posted; while it is true the scroll listener does
     * nothing and the observer updates the empty-state views.
     */
    var firstLoad = true

    companion object {
        private const val DIAMOND = 0
        private const val BATCH_SIZE = 10
    }

    init {
        adapter.animationEnable = true
        // With first-only animation off, the ScaleIn animation plays every time a row is shown,
        // not only on its first appearance.
        adapter.isAnimationFirstOnly = false
    }

    fun loadData() {
        // On a fresh or just-refreshed screen items is empty, so this returns false and the view
        // model request below supplies the first page.
        hasMore = loadNextPage()
        if (!viewModel.firstLoad) return
        viewModel.loadNextPage()
    }

    // Shows the next batch of the loaded items; returns false when all of them are already shown.
    fun loadNextPage(): Boolean {
        val toLoad = ArrayList<FlowItem>()
        val hasMore = if (lastLoadedIndex < items.size - 1) {
            run {
                // Worked example with 25 items and lastLoadedIndex -1: start is 0 and end is 9, so
                // items 0..9 are copied and lastLoadedIndex becomes 9. The next call copies
                // 10..19, and the third clips end 29 to 24 and copies 20..24.
                var start = lastLoadedIndex + 1
                var offset = BATCH_SIZE
                val end = lastLoadedIndex + offset
                val i = if (end < items.size) end else items.size - 1
                while (start <= i) {
                    toLoad.add(items[start])
                    start++
                }
                lastLoadedIndex = i
            }
            // firstLoad is cleared as soon as a batch is scheduled. The append is posted to
            // rvList, so the adapter changes later from the view's message queue and not inside
            // the scroll callback that may have called this method.
            firstLoad = false
            (binding as ActivityDiamondDetailBinding).rvList.post(ListAppendTask(this, toLoad))
            true
        } else {
            false
        }
        return hasMore
    }

    /**
     * Holds one batch and appends it to the adapter when the posted task runs.
     */
    private class ListAppendTask(val activity: DiamondDetailActivity, val items: List<FlowItem>) :
        Runnable {
        override fun run() {
            activity.adapter.addAll(items)
        }

    }

    /**
     * Binds the layout by hand, looking up each required child in turn. id always holds the view
     * being searched, so when a lookup fails the exception names that view. title and toolbar are
     * only checked for presence; the binding receives the root, the empty layout, the list and the
     * refresh view.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_diamond_detail, null, false)
        var id = Id.bg
        val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (emptyLayout != null) {
            // The layout root must be a LinearLayout, or this cast throws.
            val root = view as LinearLayout
            id = Id.rvList
            val rvList = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (rvList != null) {
                id = Id.swipeRefresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                if (swipeRefresh != null) {
                    id = Id.title
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = Id.toolbar
                        if (ViewBindings.findChildViewById<CustomToolbar>(view, id) != null) {
                            return ActivityDiamondDetailBinding(root, emptyLayout, rvList, swipeRefresh)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun setObserves() {
        // Each emitted page is appended to items before anything is shown, so later batches slice
        // from the same growing list.
        viewModel.diamondList.observe(this) {
            (binding as ActivityDiamondDetailBinding).swipeRefresh.isRefreshing = false
            it.list.forEach { i ->
                items.add(i)
            }

            // The empty state is decided only before the first batch: no items hides the list and
            // shows emptyLayout, otherwise the reverse.
            if (firstLoad) {
                if (items.size == 0) {
                    (binding as ActivityDiamondDetailBinding).swipeRefresh.visibility = View.GONE
                    (binding as ActivityDiamondDetailBinding).emptyLayout.visibility = View.VISIBLE
                } else {
                    (binding as ActivityDiamondDetailBinding).swipeRefresh.visibility = View.VISIBLE
                    (binding as ActivityDiamondDetailBinding).emptyLayout.visibility = View.GONE
                }
            }
            // If the last call showed nothing, the newly appended items are revealed at once;
            // while hasMore is true they wait for the next scroll to the end.
            if (!hasMore) {
                hasMore = loadNextPage()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as ActivityDiamondDetailBinding).swipeRefresh.setOnRefreshListener(RefreshListenerHolder(this, 2))
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn)
        val layoutManager = LinearLayoutManager(this)
        (binding as ActivityDiamondDetailBinding).rvList.layoutManager = layoutManager
        (binding as ActivityDiamondDetailBinding).rvList.adapter = adapter
        (binding as ActivityDiamondDetailBinding).rvList.setOnScrollChangeListener(LoadMoreScrollListener(this, layoutManager))
        // loadData runs before setObserves; the observer attached next receives the page once the
        // view model publishes it.
        loadData()
        setObserves()

    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.TOOLBAR
    }

    // Shows more loaded items when the end of the list is reached, or requests the next page once they run out.
    private class LoadMoreScrollListener(
        val activity: DiamondDetailActivity,
        val layoutManager: LinearLayoutManager,
    ) :
        View.OnScrollChangeListener {
        override fun onScrollChange(
            v: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            // Example: with 10 rows in the adapter, itemCount - 1 is 9, so this becomes true once
            // row 9 is visible. It stays false until the first batch has been posted.
            val shouldLoadMore =
                !activity.firstLoad && layoutManager.findLastVisibleItemPosition() >= activity.adapter.itemCount - 1
            if (shouldLoadMore) {
                if (activity.hasMore) {
                    // Reveals the next local batch. Once this returns false, the following scroll
                    // to the end requests a new page instead.
                    activity.hasMore = activity.loadNextPage()
                } else {
                    activity.viewModel.loadNextPage()
                }
            }
        }
    }

}
