/*
 * Starts one viewModelScope coroutine per load call for pos data, the star list and the member
 * profile, and hands the work to a helper. loadPos and loadStars clear their first-load flag and
 * bump their request counter on the caller's thread before launching, so the change is visible at
 * once. The profile load touches no state here.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.net.PoList
import com.zaltavio.base.net.StarList

import kotlinx.coroutines.launch

/**
 * "我的"页 ViewModel：负责 pos 数据、收藏列表与用户资料的请求。
 */
class MineViewModel : ViewModel() {

    /**
     * pos 数据。
     */
    val posData = MutableLiveData<PoList?>()

    /**
     * 收藏列表数据。
     */
    val starsData = MutableLiveData<StarList?>()

    /**
     * 当前用户的会员资料。
     */
    var profile: MemberProfile? = null

    /**
     * 是否尚未加载过 pos 数据。
     */
    var firstPos = true

    /**
     * 是否尚未加载过收藏，与 [firstPos] 同语义。
     */
    var firstStars = true

    /**
     * pos 请求次数。
     */
    var posRequests = 0

    /**
     * 收藏请求次数。
     */
    var starRequests = 0

    /** 拉取 pos 数据。 */
    fun loadPos() {
        // This is cleared before the coroutine runs, so a second call made right away already sees
        // false.
        firstPos = false
        // This counts every call, including calls that overlap a load still running.
        posRequests++
        viewModelScope.launch {
            loadPosPage()
        }
    }

    /** 拉取收藏列表，[onError] 可为空。 */
    fun loadStars(onError: ((String) -> Unit)?) {
        firstStars = false
        starRequests++
        viewModelScope.launch {
            // onError is passed on as given, null included.
            loadStarsPage(onError)
        }
    }

    /** 拉取当前登录用户的会员资料，结果交给 [onConfirm]。 */
    fun loadUserProfile(onConfirm: (Boolean, String, MemberProfile?) -> Unit) {
        viewModelScope.launch { fetchMineUserProfile(onConfirm) }
    }
}
