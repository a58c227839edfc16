/*
 * Shows a pull-to-refresh list of BadItem entries, revealing fetched items to the adapter in
 * batches of up to ten. Fetched pages accumulate in items, and loadedIndex marks how far they have
 * been handed to the adapter. fetchIfNeeded runs on create and on each refresh: it appends the
 * next batch and may ask the view model for a page. The iceList observer appends each arriving
 * page to items and switches between the list and the empty background. If the last fetch found
 * nothing to show, it appends a batch at once.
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
import com.zaltavio.base.net.BadItem
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import binding2.IceListBinding
import com.zaltavio.chat.ui.adapter.BadItemBinder
import com.zaltavio.chat.ui.adapter.ListItemAdapter
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.viewmodel.IceListViewModel

class IceListActivity : BaseActivity<ViewBinding>() {

    val viewModel: IceListViewModel by viewModels()

    /**
     * Every fetched item, in arrival order; only indices up to loadedIndex have been passed on for
     * display.
     */
    val items = arrayListOf<BadItem>()

    /**
     * Index of the last item already passed on; -1 means none yet.
     */
    var loadedIndex = -1

    /**
     * Result of the appendNextBatch call in fetchIfNeeded; false lets the observer show the next
     * page as soon as it arrives.
     */
    var hasMore = false

    var startIndex = -1

    /**
     * Turns false once any batch is appended, which ends the list/background switching in the
     * observer.
     */
    var firstLoad = true

    // Binds the inflated layout; fails with the id of the first missing view
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_ice_list, null, false)
        // Same pattern as above: id tracks the current lookup so the exception names the missing
        // view.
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
                    // Title and toolbar are only checked for presence; neither is kept in the
                    // binding.
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = Id.toolbar
                        if (ViewBindings.findChildViewById<CustomToolbar>(view, id) != null) {
                            return IceListBinding(root, bg, rvList, swipeRefresh)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * One view type: every position maps to type 0 and is drawn by BadItemBinder, and the item
     * animation plays each time a row appears, not only the first time.
     */
    val adapter = ListItemAdapter().apply {
        addItemType(0, BadItemBinder(this)).onItemViewType{_,_->0}
        animationEnable = true
        isAnimationFirstOnly = false
    }

    override fun getPageStyle() = PageStyle.TOOLBAR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as IceListBinding).swipeRefresh.setOnRefreshListener{
            // A refresh does not clear items; it shows the next batch of what is already fetched
            // or requests another page.
            fetchIfNeeded()
        }
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn)
        val layoutManager = LinearLayoutManager(this)
        (binding as IceListBinding).rvList.layoutManager = layoutManager
        (binding as IceListBinding).rvList.adapter = adapter
        (binding as IceListBinding).rvList.setOnScrollChangeListener(ScrollListener(this,layoutManager,3))
        // On first call items is empty, so appendNextBatch returns false and hasMore starts false.
        fetchIfNeeded()

        viewModel.iceList.observe(this){list->
            (binding as IceListBinding).swipeRefresh.isRefreshing = false
            // Pages are appended as they come, with no check for duplicates.
            list.list.forEach{
                items.add(it)
            }
            // Visibility is set when a page arrives, until the first batch is appended; later
            // batches leave it unchanged.
            if (firstLoad){
                if (items.isEmpty()){
                    (binding as IceListBinding).swipeRefresh.visibility = View.GONE
                    (binding as IceListBinding).bg.visibility = View.VISIBLE
                }else{
                    (binding as IceListBinding).swipeRefresh.visibility = View.VISIBLE
                    (binding as IceListBinding).bg.visibility = View.GONE
                }
            }
            if (!hasMore){
                // The return value is not stored, so hasMore keeps its false value until the next
                // fetchIfNeeded.
                appendNextBatch()
            }
        }
    }

    /**
     * Appends a batch first; a page is requested only while the view model reports firstLoad as
     * true, otherwise the method returns after the append.
     */
    fun fetchIfNeeded() {
        hasMore = appendNextBatch()
        if (!viewModel.firstLoad) {
            return
        }
        viewModel.loadNextPage()
    }

    fun appendNextBatch(): Boolean{
        val list = arrayListOf<BadItem>()
        // True only while some fetched item has not been passed on; when loadedIndex equals
        // items.size - 1 nothing is posted and false is returned.
        if (loadedIndex < items.size - 1) {
            val start = loadedIndex + 1
            // End is clamped to the last index: with 25 items, batches run 0..9, 10..19, then
            // 20..24, since 29 is cut to 24.
            val end = (loadedIndex + 10).run {
                if (this >= items.size) items.size-1
                else this
            }
            for (i in start..end){
                list.add(items[i])
            }
            // loadedIndex advances before the post, so a second call made before the runnable runs
            // starts after this batch.
            loadedIndex = end
            firstLoad = false
            (binding as IceListBinding).rvList.post(BatchLoadRunnable(this, list, 4))
            return true
        }
        return false
    }
}
