/*
 * Holds paged follow-list state and loads each further page by running FollowListBlock with this
 * view model inside the launched coroutine.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.FollowList
import kotlinx.coroutines.launch

class FollowViewModel: ViewModel() {
    val followList = MutableLiveData<FollowList>()
    var page = 0
    var firstPage = 1
    var firstLoad = true

    fun loadNextPage() {
        firstLoad = false
        // page is raised before the block runs, so from 0 the first call leaves it at 1.
        page++
        viewModelScope.launch {
            FollowListBlock(this@FollowViewModel)(this)
        }
    }
}
