/*
 * Lists Visit records ten at a time, with the view model supplying pages and the activity
 * buffering them in items. Each page emission is appended to the buffer, and loadNextBatch moves
 * the next slice into the adapter. A scroll trigger requests another page only when the buffer is
 * used up and the view model's canLoad is true. Refresh shares this path, so it reveals more
 * buffered rows rather than reloading from the start.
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
import androidx.viewbinding.ViewBindings
import binding2.VisitActivityBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaltavio.base.net.Visit
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.adapter.VisitAdapter
import com.zaltavio.chat.ui.adapter.VisitItemBinder
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.viewmodel.VisitViewModel

class VisitActivity:BaseActivity<VisitActivityBinding>() {
    val viewModel:VisitViewModel by viewModels()

    val items = ArrayList<Visit>()
    var batchLoaded = false
    var firstLoad = true
    var lastIndex = -1
    var loadedEnd = -1

    /**
     * A single view type, 0, is registered with VisitItemBinder, and onItemViewType always returns
     * 0, so every row goes through that binder.
     */
    val adapter = VisitAdapter().apply {
        addItemType(0, VisitItemBinder(this))
        onItemViewType {_, _ ->
            0
        }
        animationEnable = true
        isAnimationFirstOnly = false
    }

    companion object {
        const val START_INDEX = 0
    }

    // Binds the views of the layout by hand and fails on a missing one
    override fun createBinding(): VisitActivityBinding {
        val view = layoutInflater.inflate(Layout.activity_visit, null, false)
        // Each lookup first stores its id, so the thrown message names the view that failed; title
        // and toolbar must exist, though neither is passed to the binding.
        var id = Id.bg
        val bg = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (bg != null) {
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
                            return VisitActivityBinding(root, bg, rvList, swipeRefresh)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.TOOLBAR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.swipeRefresh.setOnRefreshListener {refresh()}
        adapter.apply {
            activity = this@VisitActivity
            setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn)
        }

        val manager = LinearLayoutManager(this)
        binding.rvList.apply {
            layoutManager = manager
            adapter = this@VisitActivity.adapter
            setOnScrollChangeListener { _, _, _, _, _ ->
                val lastIndex = manager.findLastCompletelyVisibleItemPosition()
                if (lastIndex > this@VisitActivity.lastIndex) {
                    // Fires only at positions ending in 4 or 9: after the first ten rows, fully
                    // showing row 9 appends rows 10 to 19 from the buffer.
                    val loaded = lastIndex % 5 > 3
                    if (loaded) {
                        this@VisitActivity.lastIndex = lastIndex
                        // Only an empty buffer falls through to a view model page, and a false
                        // canLoad makes the scroll do nothing.
                        if(!loadNextBatch()) {
                            if (viewModel.canLoad) {
                                viewModel.loadNextPage()
                            }
                        }
                    }
                }
            }
        }

        refresh()

        // Each emission appends its list, so items accumulates pages in order and is never
        // cleared.
        viewModel.pages.observe(this) {
            binding.swipeRefresh.isRefreshing = false
            it.list.onEach { item ->
                items.add(item)
            }
            // firstLoad turns false when the first batch is shown, after which emissions no longer
            // change which view is visible.
            if (firstLoad) {
                if (items.size == 0) {
                    binding.swipeRefresh.visibility = View.GONE
                    binding.bg.visibility = View.VISIBLE
                } else {
                    binding.swipeRefresh.visibility = View.VISIBLE
                    binding.bg.visibility = View.GONE
                }
            }
            // Covers start-up, where refresh ran with an empty buffer; once refresh has shown a
            // batch, new pages wait for a scroll trigger.
            if (!batchLoaded) {
                loadNextBatch()
            }
        }
    }

    fun refresh() {
        batchLoaded = loadNextBatch()
        if (viewModel.canLoad) {
            viewModel.loadNextPage()
        }
    }

    // Shows the next ten of the loaded items, if there are any left
    private fun loadNextBatch():Boolean {
        val addItems = ArrayList<Visit>()
        // With 13 buffered items, the first call shows 0 to 9, the second clamps end from 19 to 12
        // and shows 10 to 12, and the third returns false.
        if (loadedEnd < items.size - 1) {
            val start = loadedEnd + 1
            var end = loadedEnd + 10
            if (end >= items.size) {
                end = items.size - 1
            }
            if (start in 0..end) {
                for (i in start..end) {
                    addItems.add(items[i])
                }
            }
            loadedEnd = end
            firstLoad = false
            // The rows are added on a later pass of the UI thread, after this method has already
            // returned true.
            binding.rvList.post { adapter.addAll(addItems) }
            return true
        }
        return false
    }
}
