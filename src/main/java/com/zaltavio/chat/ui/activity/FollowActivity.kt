/*
 * Shows a list of follow entries that the view model loads page by page, and hands them to the
 * adapter ten at a time. Each page that arrives through followList is appended to the follows
 * buffer. After each page, loadNextPage passes the next slice past loadedIndex to a ListAppendTask
 * posted on the list view. Until a slice has been shown, each arriving page decides whether the
 * list or the empty background is visible.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaltavio.base.net.Follow
import com.zaltavio.base.net.FollowList
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.adapter.FollowAdapter
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.viewmodel.FollowViewModel
import binding2.ActivityFollowBinding

class FollowActivity : BaseActivity<ViewBinding>() {

    val viewModel: FollowViewModel by viewModels()

    private val TAG = FollowActivity::class.java.simpleName

    /**
     * Every item received so far, in arrival order; only the part up to loadedIndex has been
     * handed to the adapter.
     */
    val follows = arrayListOf<Follow>()
    /**
     * Set only by loadInitialData from its first loadNextPage call; while it stays false, each
     * arriving page triggers one more slice.
     */
    var hasLoadedMore = false
    /**
     * Index in follows of the last item handed to the adapter; -1 means none yet.
     */
    var loadedIndex = -1
    var scrollPosition = -1
    /**
     * True until loadNextPage posts its first slice; the observer below uses it to choose between
     * list and background visibility.
     */
    var firstLoad = true

    /**
     * With animation on and not limited to the first display, items animate each time they come
     * into view.
     */
    val adapter = FollowAdapter().apply {
        animationEnable = true
        isAnimationFirstOnly = false
    }

    // Inflates the layout and fails with the name of the first missing child view
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_follow, null, false)
        // id is updated before each lookup, so when a lookup returns null the exception below
        // names that view.
        var id = Id.bg
        val bg = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (bg != null) {
            // The inflated root must itself be a LinearLayout, or this cast throws.
            val root = view as LinearLayout
            id = Id.rvList
            val rvList = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (rvList != null) {
                id = Id.swipeRefresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                if (swipeRefresh != null) {
                    id = Id.title
                    // The title view is only checked for presence; it is not passed to the
                    // binding.
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = Id.toolbar
                        val toolbar = ViewBindings.findChildViewById<CustomToolbar>(view, id)
                        if (toolbar != null) {
                            return ActivityFollowBinding(root, bg, rvList, swipeRefresh, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPageStyle(): PageStyle = PageStyle.TOOLBAR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to 1; 1 selects the first title below, and any other value
        // selects the second.
        viewModel.firstPage = intent.getIntExtra("type", 1)
        if (viewModel.firstPage == 1) {
            (binding as ActivityFollowBinding).toolbar.setTitle("粉丝")
        } else {
            (binding as ActivityFollowBinding).toolbar.setTitle("关注")
        }
        (binding as ActivityFollowBinding).swipeRefresh.setOnRefreshListener(RefreshListenerHolder(this, 3))
        adapter.activity = this
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn)

        val layoutManager = LinearLayoutManager(this)
        (binding as ActivityFollowBinding).rvList.layoutManager = layoutManager
        (binding as ActivityFollowBinding).rvList.adapter = adapter

        (binding as ActivityFollowBinding).rvList.setOnScrollChangeListener(ScrollListener(this, layoutManager, 2))

        // Runs after the list view has its layout manager and adapter, since slices are posted to
        // that view.
        loadInitialData()

        viewModel.followList.observe(this) { followList: FollowList ->
            (binding as ActivityFollowBinding).swipeRefresh.isRefreshing = false
            // Items are appended as they come, with no check for duplicates.
            followList.list.forEach {
                follows.add(it)
            }
            // Whether the list or the background is visible is decided when a page arrives, until
            // the first slice is shown.
            if (firstLoad) {
                // Empty here means no item has arrived in any page so far, not only in this one.
                if (follows.size == 0) {
                    (binding as ActivityFollowBinding).swipeRefresh.visibility = View.GONE
                    (binding as ActivityFollowBinding).bg.visibility = View.VISIBLE
                } else {
                    (binding as ActivityFollowBinding).swipeRefresh.visibility = View.VISIBLE
                    (binding as ActivityFollowBinding).bg.visibility = View.GONE
                }
            }
            if (!hasLoadedMore) {
                loadNextPage()
            }
        }
    }

    fun loadInitialData() {
        // At this point follows is still empty, so loadNextPage returns false and hasLoadedMore
        // stays false; the view model is asked for a page only when its own firstLoad flag is set.
        this@FollowActivity.hasLoadedMore = this@FollowActivity.loadNextPage()
        if (!this@FollowActivity.viewModel.firstLoad) {
            return
        }
        this@FollowActivity.viewModel.loadNextPage()
    }

    fun loadNextPage(): Boolean {
        val nextList = arrayListOf<Follow>()
        // With 25 items and loadedIndex -1, successive calls post 0..9, then 10..19, then 20..24
        // (end clamped from 29 to 24); the next call finds loadedIndex 24 equal to size - 1 and
        // returns false without posting.
        if (loadedIndex < follows.size - 1) {
            val startIndex = loadedIndex + 1
            var endIndex = loadedIndex + 10
            if (endIndex >= follows.size) {
                endIndex = follows.size - 1
            }
            for (i in startIndex..endIndex) {
                nextList.add(follows[i])
            }
            // loadedIndex advances now, before the slice appears, because the append task is
            // posted to the list view's queue and runs later.
            loadedIndex = endIndex
            firstLoad = false
            (binding as ActivityFollowBinding).rvList.post(ListAppendTask(this, nextList, 3))
            return true
        }
        // Reached when every item has already been handed on, including when follows is empty.
        return false
    }

}
