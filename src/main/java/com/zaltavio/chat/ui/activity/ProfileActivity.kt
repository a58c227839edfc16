/*
 * Shows one user's profile header followed by their posts in a single RecyclerView, moving posts
 * into the adapter in batches of up to ten. Loading the profile, at start or after a swipe
 * refresh, resets all paging state and calls requestNextPage, which submits the header and may ask
 * the view model for posts. Posts that arrive through posData are collected in feedItems. Later
 * batches are moved from feedItems into the adapter when posData delivers data or the list is
 * scrolled to its last row. loadIndex, loadFinished and firstLoad are shared by these paths and
 * are reset together on every reload.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaltavio.base.net.Po
import com.zaltavio.chat.R
import com.zaltavio.chat.ui.adapter.PostAdapter
import com.zaltavio.chat.ui.adapter.ProfileItemProvider
import com.zaltavio.chat.ui.adapter.ProfileTopAdapter
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.viewmodel.ProfileViewModel
import com.zaltavio.chat.util.LoadingLiveData

import binding2.ActivityPersonBinding

class ProfileActivity : BaseActivity<ActivityPersonBinding>() {

    companion object {
        /**
         * View type of the header row. Any item whose profile is non-null uses it, and every other
         * item uses type 1.
         */
        private const val DEFAULT_INDEX = 0
    }

    val viewModel: ProfileViewModel by viewModels()
    /**
     * Set from loadNextBatch's result in requestNextPage and cleared on each reload. While it is
     * true, the scroll and posData callbacks skip loadNextBatch.
     */
    private var loadFinished = false
    //当前 人ID
    var userId = 0L
    /**
     * Every post received since the last reload. The adapter holds only the entries up to
     * loadIndex, after the header.
     */
    val feedItems = ArrayList<Po>()
    /**
     * Index in feedItems of the last post handed to the adapter. A value of -1 means none have
     * been handed over.
     */
    var loadIndex = -1
    var lastIndex = -1
    /**
     * True until the header has been submitted after a reload.
     */
    private var firstLoad = true
    val adapter: PostAdapter =
        PostAdapter().apply {
            addItemType(DEFAULT_INDEX, ProfileTopAdapter(this))
                .addItemType(1, ProfileItemProvider(this))
                .onItemViewType { position, list ->
                    if (list[position].profile != null) DEFAULT_INDEX else 1
                }
            animationEnable = false
            isAnimationFirstOnly = false
        }


    override fun createBinding(): ActivityPersonBinding =
        ActivityPersonBinding.inflate(layoutInflater)

    override fun getPageStyle(): PageStyle {
        return PageStyle.IMMERSE_TOOLBAR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getLongExtra("user_id", 0)

        // A swipe only sets the shared loading flag. The observer below reacts to it by reloading
        // the profile.
        binding.swipeRefresh.setOnRefreshListener {
            LoadingLiveData.loadingState.value = true
        }

        LoadingLiveData.loadingState.observe(this) {
            if (it == true) {
                viewModel.loadUserProfile(userId) { success, errorInfo, data ->
                    if (success) {
                        if (data != null) {
                            Glide.with(this).load(data.avatar)
                                .placeholder(R.drawable.ic_avatar).into(binding.avatar)
                            viewModel.isConcerned.value = data.hasConcerned == 1
                            viewModel.memberProfile = data
                            viewModel.posRequests = 0
                            viewModel.firstPos = true
                            feedItems.clear()
                            adapter.submitList(emptyList())
                            loadIndex = -1
                            lastIndex = -1
                            loadFinished = false
                            firstLoad = true
                            requestNextPage()
                        }
                    } else {
                        showShortToast(this@ProfileActivity, errorInfo)
                    }
                }
            }
        }

        binding.ivRight.setOnClickListener {
            binding.swipeRefresh.isRefreshing = false
            finish()
        }

        adapter.profileActivity = this
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn)
        val layoutManager = LinearLayoutManager(this)
        binding.rvList.layoutManager = layoutManager
        binding.rvList.adapter = adapter
        // Fires only when the last adapter position is visible and the list holds more than the
        // header row.
        binding.rvList.setOnScrollChangeListener { _, _, _, _, _ ->
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            if (lastVisibleItem == adapter.itemCount - 1 && adapter.itemCount > 1) {
                if (!loadFinished) {
                    loadNextBatch()
                }
            }
        }

        binding.avatar.setOnClickListener(ProfileClickListener(this, ProfileClickListener.PROFILE))

        binding.ivBack.setOnClickListener(ProfileClickListener(this, ProfileClickListener.BACK))

        binding.btnConcern.setOnClickListener { viewModel.switchConcern() }

        binding.btnChat.setOnClickListener(ProfileClickListener(this, ProfileClickListener.CHAT))

        // Each delivered page is appended to feedItems before the next batch is moved into the
        // adapter. The list is made visible when posRequests equals 1.
        viewModel.posData.observe(this) { data ->
            binding.swipeRefresh.isRefreshing = false
            if (viewModel.posRequests == 1) {
                binding.rvList.visibility = View.VISIBLE
            }
            data.list.forEach {
                feedItems.add(it)
            }
            if (!loadFinished) {
                loadNextBatch()
            }
        }

        viewModel.isConcerned.observe(this) {
            if (it) {
                binding.btnConcern.text = "取消关注"
            } else {
                binding.btnConcern.text = "关注"
            }
        }

        // Runs the same reset as the refresh path. It clears feedItems and the adapter and rewinds
        // loadIndex to -1 before requesting data again.
        viewModel.loadUserProfile(userId) { success, errorInfo, data ->
            if (success) {
                if (data != null) {
                    Glide.with(this).load(data.avatar).placeholder(R.drawable.ic_avatar)
                        .into(binding.avatar)
                    viewModel.isConcerned.value = data.hasConcerned == 1
                    viewModel.memberProfile = data
                    viewModel.posRequests = 0
                    viewModel.firstPos = true
                    feedItems.clear()
                    adapter.submitList(emptyList())
                    loadIndex = -1
                    lastIndex = -1
                    loadFinished = false
                    firstLoad = true
                    requestNextPage()
                }
            } else {
                showShortToast(this@ProfileActivity, errorInfo)
            }
        }
    }

    /**
     * On a fresh reload feedItems is empty, so loadNextBatch only submits the header and returns
     * false. Posts are then fetched only while viewModel.firstPos is true.
     */
    fun requestNextPage() {
        loadFinished = loadNextBatch()
        if (!viewModel.firstPos)
            return
        viewModel.loadPos(userId)
    }

    /**
     * Worked example with 25 posts: from loadIndex -1 the batch is 0..9, then 10..19, then 20..24
     * because endIndex is clamped to size - 1. After that loadIndex equals 24 and the else branch
     * returns false.
     */
    private fun loadNextBatch(): Boolean {
        val items = ArrayList<Po>()
        if (loadIndex < feedItems.size - 1) {
            val startIndex = (loadIndex + 1)
            var endIndex = loadIndex + 10

            if (endIndex >= feedItems.size) {
                endIndex = feedItems.size - 1
            }

            for (i in startIndex..endIndex) {
                items.add(feedItems[i])
            }
            loadIndex = endIndex
            submitHeader()
            // addAll is posted to the RecyclerView's queue. It therefore runs after this method,
            // and the submitList call in submitHeader, have returned.
            binding.rvList.post {
                adapter.addAll(items)
            }
            return true
        } else {
            submitHeader()
            return false
        }
    }

    /**
     * submitList replaces the whole adapter list with a single header Po carrying memberProfile.
     * That must happen before any posts are added, which is why it runs only while firstLoad is
     * true.
     */
    private fun submitHeader() {
        if (firstLoad) {
            val items = ArrayList<Po>()
            val header = Po()
            header.profile = viewModel.memberProfile
            items.add(header)
            adapter.submitList(items)
        }
        firstLoad = false
    }
}
