/*
 * Shows the coin flow list, with the view model filling dataList and appendNextPage passing it to
 * the adapter in slices of up to ten. Each slice is posted to the RecyclerView as a
 * BatchLoadRunnable of type 1, which adds it to this activity's adapter. loadMore first tries to
 * show records already buffered, and asks the view model for a page only while nothing has been
 * shown yet. The coinList observer buffers each page and picks the list or the empty background on
 * the first result. It also shows a slice when the last loadMore had nothing left to show. index,
 * hasNext and firstLoad are the state these steps share.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding2.ActivityCoinDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaltavio.base.net.FlowItem
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.adapter.CoinAdapter
import com.zaltavio.chat.ui.adapter.CoinFlowBinder
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.viewmodel.CoinDetailViewModel

class CoinDetailActivity: BaseActivity<ViewBinding>() {

    val viewModel by viewModels<CoinDetailViewModel>()

    var anchorIndex = -1

    /**
     * Buffer of every record received so far; index marks how far into it the adapter has been
     * filled.
     */
    val dataList = ArrayList<FlowItem>()

    //已经加载至的data角标
    var index = -1

    /**
     * Holds the result of the appendNextPage call made in loadMore; false means the buffer was
     * used up, so the observer appends new records at once.
     */
    var hasNext = false

    /**
     * Stays true until the first slice is appended; while it is true, loadMore requests a page and
     * the observer picks the visible view.
     */
    var firstLoad = true

    val adapter = CoinAdapter().apply {
        // Every row uses view type 0, bound by CoinFlowBinder.
        addItemType(0, CoinFlowBinder(this)).onItemViewType { _, _ -> 0 }
        animationEnable = true
        isAnimationFirstOnly = false
    }

    /**
     * id is set before each lookup, so the exception below names the first view that is missing;
     * title and toolbar must exist but are not kept in the binding.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_coin_detail, null, false)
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
                            return ActivityCoinDetailBinding(root, bg, rvList, swipeRefresh)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPageStyle() = PageStyle.TOOLBAR//title栏

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding as ActivityCoinDetailBinding) {

            swipeRefresh.setOnRefreshListener(RefreshListenerHolder(this@CoinDetailActivity, 1))

            val animAdapter = adapter.apply {
                setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn)
            }

            //recyclerview 预加载
            val ll = LinearLayoutManager(this@CoinDetailActivity)
            rvList.layoutManager = ll
            rvList.adapter = animAdapter
            rvList.setOnScrollChangeListener(ScrollListener(this@CoinDetailActivity, ll, 0))

            loadMore()
        }

        with(viewModel) {
            coinList.observe(this@CoinDetailActivity, Observer {
                (binding as ActivityCoinDetailBinding).swipeRefresh.isRefreshing = false
                it.list.forEach { o ->
                    dataList.add(o)
                }
                // An empty first result hides the list and shows bg instead.
                if (firstLoad) {
                    if (dataList.size == 0) {
                        (binding as ActivityCoinDetailBinding).apply {
                            swipeRefresh.visibility = View.GONE
                            bg.visibility = View.VISIBLE
                        }
                    } else {
                        (binding as ActivityCoinDetailBinding).apply {
                            swipeRefresh.visibility = View.VISIBLE
                            bg.visibility = View.GONE
                        }
                    }
                }
                // Appends right away when the last loadMore found no buffered records, so newly
                // arrived data does not wait for another loadMore call.
                if (!hasNext) appendNextPage()
            })
        }

    }

    fun loadMore() {
        viewModel.run {
            hasNext = appendNextPage()
            // appendNextPage clears firstLoad whenever it appends, so loadNextPage runs only while
            // no slice has ever been shown.
            if (!firstLoad)
                return
            loadNextPage()
        }
    }

    /**
     * Takes up to ten buffered records after index and returns true if any were taken. For
     * example, with 25 records and index -1, calls take 0..9, 10..19, then 20..24 (to is clamped
     * from 29), and a fourth call returns false.
     */
    private fun appendNextPage(): Boolean {
        val newData = ArrayList<FlowItem>()
        if (index < dataList.size - 1) {
            val from = index + 1
            var to = index + 10
            if (to >= dataList.size) {
                to = dataList.size - 1
            }
            for (i in from..to) {
                newData.add(dataList[i])
            }
            // Posting defers the adapter update to the RecyclerView's message queue, and index
            // moves forward first so the next call starts after this slice.
            index = to

            firstLoad = false
            (binding as ActivityCoinDetailBinding).rvList.post(BatchLoadRunnable(this, newData, 1))
            return true
        } else {
            return false
        }
    }
}
