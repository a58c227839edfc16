/*
 * Shows the member's own profile header above a list with two feed tabs, Po (0) and Star (1). The
 * view model's profile callback fills the header views, clears both feeds and calls loadData,
 * which pages up to ten items at a time from the active tab's cache into the adapter and, on a
 * first pass, asks the view model to fetch that feed. The posData and starsData observers append
 * fetched items to the caches and show a page when the last attempt found nothing. Switching tabs
 * restarts paging from the chosen cache, and a true loading signal reloads the profile.
 */
package com.zaltavio.chat.ui.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import binding2.MineBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.net.Po
import com.zaltavio.base.net.PoList
import com.zaltavio.base.net.Star
import com.zaltavio.base.net.StarList
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.activity.FunctionObserver2
import com.zaltavio.chat.ui.adapter.AdapterItem
import com.zaltavio.chat.ui.adapter.EventItemBinder
import com.zaltavio.chat.ui.adapter.FeedAdapter
import com.zaltavio.chat.ui.adapter.Header
import com.zaltavio.chat.ui.adapter.MineTopItemBinder
import com.zaltavio.chat.ui.adapter.PoItem
import com.zaltavio.chat.ui.adapter.StarItem
import com.zaltavio.chat.ui.adapter.StarListAdapter
import com.zaltavio.chat.ui.base.BaseBindingFragment
import com.zaltavio.chat.ui.viewmodel.MineViewModel
import com.zaltavio.chat.util.LoadingLiveData

class MineFrag : BaseBindingFragment<MineBinding>() {
    companion object {
        private val TAG = MineFrag::class.java.simpleName
    }
    /**
     * 0 selects the Po feed; loadData treats any other value as Star, while the starsData observer
     * only pages when it is exactly 1.
     */
    var tabIndex = 0
    /**
     * Result of the last loadPoPage call: true when it showed at least one item, false when no
     * unshown items were left; the posData observer takes false as the cue to page newly fetched
     * items.
     */
    var poHasMore = false
    var starHasMore = false
    val viewModel: MineViewModel by viewModels()

    // Po feed state
    val poList = ArrayList<Po>()
    /**
     * Index in poList of the last item handed to the adapter, -1 when none; loadPoPage resumes
     * from the next index.
     */
    var poOffset = -1
    var poLastRequested = -1

    // Star feed state
    val starList = ArrayList<Star>()
    var starOffset = -1
    var starLastRequested = -1

    /**
     * True when the adapter must get a fresh header-only list before items are added;
     * submitAdapterList clears it and a profile reset sets it again.
     */
    var needsSubmit = true
    val adapter = FeedAdapter()
    /**
     * Set when the signal already holds true, so its replay on observe passes without reloading,
     * because onViewCreated already asks for the profile once; later signals all reload.
     */
    var firstLoad = LoadingLiveData.loadingState.value == true

    init {
        // Binder keys match the view types returned by the lambda below; any item that is neither
        // PoItem nor StarItem, such as the Header, uses type 0.
        adapter.addItemType(0, MineTopItemBinder(adapter))
        adapter.addItemType(1, EventItemBinder(adapter))
        adapter.addItemType(2, StarListAdapter(adapter))
        // Header -> 0, Po -> 1, Star -> 2
        adapter.onItemViewType { position, list ->
            when (list[position]) {
                is PoItem -> 1
                is StarItem -> 2
                else -> 0
            }
        }
        adapter.animationEnable = false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MineBinding {
        // Builds the binding by hand: each child is looked up in turn and id always holds the one
        // being looked up, so when a lookup returns null the run block exits and the exception
        // names that missing view.
        val view = inflater.inflate(Layout.frag_mine, container, false)
        var id = Id.age
        run {
            val age = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.age_line
            val ageLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = Id.avatar
            val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = Id.btnShare
            val btnShare = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.certification
            val certification = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.city
            val city = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.city_line
            val cityLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = Id.info
            val info = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = Id.invent
            val invent = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.ivSetting
            val ivSetting = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = Id.level
            val level = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.nickname
            val nickname = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.rvList
            val rvList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = Id.safe
            val safe = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.sex
            val sex = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.swipeRefresh
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: return@run
            id = Id.tall
            val tall = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.tall_line
            val tallLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = Id.weight
            val weight = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.weight_line
            val weightLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // Reached only when all twenty child views were found; the root view must be a
            // LinearLayout or the cast throws.
            return MineBinding(
                view as LinearLayout, age, ageLine, avatar, btnShare, certification, city,
                cityLine, info, invent, ivSetting, level, nickname, rvList, safe, sex,
                swipeRefresh, tall, tallLine, weight, weightLine
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Pages the active tab from its cache, then asks the view model to fetch that feed only while
     * its first flag is set; a profile reset sets both flags back to true. Star fetch errors stop
     * the refresh spinner and show the error text.
     */
    fun loadData() {
        if (tabIndex == 0) {
            poHasMore = loadPoPage()
            if (viewModel.firstPos) {
                viewModel.loadPos()
            }
        } else {
            starHasMore = loadStarPage()
            if (viewModel.firstStars) {
                viewModel.loadStars { errInfo ->
                    binding.swipeRefresh.isRefreshing = false
                    Toast.makeText(activity, errInfo, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Hands the next up-to-ten Po items to showItems and returns true, or returns false when every
     * cached item is shown. With 25 items: offset -1 gives 0..9, then 10..19, then 20..24 since 29
     * is capped to 24; the next call sees 24 >= 24 and returns false. An empty list gives -1 >=
     * -1, so false.
     */
    fun loadPoPage(): Boolean {
        val items = ArrayList<AdapterItem>()
        // Even with nothing to show, the header list is still submitted if pending, so the header
        // appears.
        if (poOffset >= poList.size - 1) {
            submitAdapterList()
            return false
        }
        var startIndex = poOffset + 1
        var endIndex = poOffset + 10
        if (endIndex >= poList.size) endIndex = poList.size - 1
        var p = startIndex
        while (p <= endIndex) {
            items.add(PoItem(poList[p]))
            p++
        }
        poOffset = endIndex
        showItems(items)
        return true
    }

    /**
     * Ensures the header has been submitted, marks the adapter as having more and hides its footer
     * when the page is non-empty, then appends the page.
     */
    fun showItems(list: ArrayList<AdapterItem>) {
        submitAdapterList()
        if (list.isNotEmpty()) {
            adapter.hasMore = true
            adapter.footerView?.visibility = View.GONE
        }
        // The append is posted to the list view's queue so it runs after the current call
        // finishes, behind the header submission.
        binding.rvList.post { adapter.addAll(list) }
    }

    /**
     * Same paging as loadPoPage, over starList and starOffset, wrapping each entry in StarItem.
     */
    fun loadStarPage(): Boolean {
        val items = ArrayList<AdapterItem>()
        if (starOffset >= starList.size - 1) {
            submitAdapterList()
            return false
        }
        var startIndex = starOffset + 1
        var endIndex = starOffset + 10
        if (endIndex >= starList.size) endIndex = starList.size - 1
        var p = startIndex
        while (p <= endIndex) {
            items.add(StarItem(starList[p]))
            p++
        }
        starOffset = endIndex
        showItems(items)
        return true
    }

    /**
     * Submits a list holding only the Header built from the view model's current profile, at most
     * once per reset; needsSubmit is cleared even when nothing was submitted.
     */
    fun submitAdapterList() {
        if (needsSubmit) {
            val topList = mutableListOf(Header(viewModel.profile))
            adapter.submitList(topList as List<AdapterItem>?)
        }
        needsSubmit = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Profile data callback — populates UI, resets state, starts data loading
        val freshData: (Boolean, String, MemberProfile?) -> Unit = { success, errorInfo, profile ->
            if (success) {
                // A successful call with a null profile changes nothing; a failure only shows the
                // error text.
                if (profile != null) {
                    // Profile header
                    binding.nickname.text = profile.nickname
                    // The avatar is circle-cropped and sized to 40 dp in pixels using the system
                    // density, rounded by adding 0.5 before truncating: density 2.75 gives 110.5,
                    // so 110 px.
                    Glide.with(this@MineFrag).load(profile.avatar)
                        .placeholder(DrawableRes.ic_avatar)
                        .apply(RequestOptions.circleCropTransform())
                        .override(
                            (Resources.getSystem().displayMetrics.density * 40f + 0.5f).toInt(),
                            (40f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        )
                        .into(binding.avatar)
                    binding.level.text = "LV${profile.lev}"
                    // Certification 0 gets the gray background and click listener code 1; any
                    // other value gets the blue background and code 2.
                    if (profile.certification == 0) {
                        binding.certification.setBackgroundResource(DrawableRes.bg_tag_gray)
                        binding.certification.setOnClickListener(MineClickListener(this@MineFrag, 1))
                    } else {
                        binding.certification.setBackgroundResource(DrawableRes.bg_tag_blue)
                        binding.certification.setOnClickListener(MineClickListener(this@MineFrag, 2))
                    }

                    // Info row
                    binding.sex.text = profile.gender
                    binding.age.text = "${profile.age}岁"
                    binding.age.visibility = View.VISIBLE
                    binding.ageLine.visibility = View.VISIBLE
                    // The invite code row is hidden when the code is null or empty.
                    binding.invent.visibility = if (profile.inviteCode.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.invent.text = "邀请码：${profile.inviteCode}"
                    // Height, weight and city rows are only made visible when their text is
                    // non-empty.
                    if (!profile.height.isNullOrEmpty()) {
                        binding.tall.text = profile.height
                        binding.tall.visibility = View.VISIBLE
                        binding.tallLine.visibility = View.VISIBLE
                    }
                    if (!profile.weight.isNullOrEmpty()) {
                        binding.weight.text = profile.weight
                        binding.weight.visibility = View.VISIBLE
                        binding.weightLine.visibility = View.VISIBLE
                    }
                    if (!profile.cityName.isNullOrEmpty()) {
                        binding.city.text = profile.cityName
                        binding.city.visibility = View.VISIBLE
                        binding.cityLine.visibility = View.VISIBLE
                    }

                    // Reset feed state
                    viewModel.profile = profile
                    // Both feeds go back to their start: fetch counters zeroed, first flags set so
                    // loadData fetches again, caches and offsets cleared, and needsSubmit set so
                    // the header is rebuilt from the new profile before the emptied adapter gets
                    // items.
                    viewModel.posRequests = 0
                    viewModel.firstPos = true
                    poList.clear()
                    poOffset = -1; poLastRequested = -1; poHasMore = false
                    viewModel.starRequests = 0
                    viewModel.firstStars = true
                    starList.clear()
                    starOffset = -1; starLastRequested = -1; starHasMore = false
                    needsSubmit = true
                    adapter.hasMore = false
                    adapter.submitList(emptyList<AdapterItem>())

                    // With the caches empty, paging finds nothing and only submits the header;
                    // items arrive later through the data observers.
                    loadData()
                }
            } else {
                Toast.makeText(requireContext(), errorInfo, Toast.LENGTH_SHORT).show()
            }
        }

        binding.swipeRefresh.setOnRefreshListener(FragmentEventListener(this@MineFrag, 1))

        LoadingLiveData.loadingState.observe(
            viewLifecycleOwner,
            FunctionObserver2(2) {
                // Only true values reload the profile; false and null are ignored.
                if (it == true) {
                    if (firstLoad) {
                        firstLoad = false
                    } else {
                        viewModel.loadUserProfile(freshData)
                    }
                }
            }
        )
        activity?.let {
            adapter.activity = it
        }
        adapter.itemType = tabIndex
        // Called with the selected tab; selecting the current tab does nothing. Otherwise the list
        // is reset to the header alone, so needsSubmit is cleared to avoid a second header, and
        // the chosen tab restarts at offset -1: an empty cache goes through loadData, which also
        // fetches on a first pass, while a filled cache is paged from its start without fetching.
        adapter.clickListener = { type ->
            if (tabIndex != type) {
                tabIndex = type
                adapter.itemType = tabIndex
                val topList = mutableListOf(Header(viewModel.profile))
                adapter.submitList(topList as List<AdapterItem>?)
                adapter.hasMore = false
                needsSubmit = false
                if (tabIndex == 0) {
                    poOffset = -1; poLastRequested = -1; poHasMore = false
                    if (poList.isEmpty()) loadData() else loadPoPage()
                } else {
                    starOffset = -1; starLastRequested = -1; starHasMore = false
                    if (starList.isEmpty()) loadData() else loadStarPage()
                }
            }
        }
        val layoutManager = LinearLayoutManager(activity)
        binding.rvList.layoutManager = layoutManager
        binding.rvList.adapter = adapter
        binding.rvList.setOnScrollChangeListener(LoadMoreScrollListener(this@MineFrag, layoutManager, 1))

        viewModel.posData.observe(
            viewLifecycleOwner,
            FunctionObserver2(2) {
                // Stops the refresh spinner, reveals the list when posRequests is 1, and appends
                // the fetched items to the cache.
                binding.swipeRefresh.isRefreshing = false
                if (viewModel.posRequests == 1) binding.rvList.visibility = View.VISIBLE
                for (po in (it as PoList).list) poList.add(po)
                // Pages only when the last attempt found nothing left, so a first batch of 10
                // after an empty cache shows items 0..9 at once; later batches wait for the next
                // paging call.
                if (!poHasMore && tabIndex == 0) {
                    poHasMore = loadPoPage()
                }
            }
        )

        viewModel.starsData.observe(
            viewLifecycleOwner,
            FunctionObserver2(2) {
                binding.swipeRefresh.isRefreshing = false
                if (viewModel.starRequests == 1) binding.rvList.visibility = View.VISIBLE
                for (star in (it as StarList).list) starList.add(star)
                // Same rule for the Star feed, which pages only while tab 1 is showing.
                if (!starHasMore && tabIndex == 1) {
                    starHasMore = loadStarPage()
                }
            }
        )

        // Static click handlers
        binding.safe.setOnClickListener(MineClickListener(this@MineFrag, 5))
        // Initial profile request, made after the observers are registered; its success path
        // resets the feeds and starts loading.
        viewModel.loadUserProfile(freshData)
        binding.info.setOnClickListener(MineClickListener(this@MineFrag, 3))
        binding.ivSetting.setOnClickListener(MineClickListener(this@MineFrag, 4))
        binding.btnShare.setOnClickListener(MineClickListener(this@MineFrag, 0))
    }
}
