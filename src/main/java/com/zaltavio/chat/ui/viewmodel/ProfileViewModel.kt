package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltavio.base.net.MemberIdRequest
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.net.PoList
import com.zaltavio.chat.util.LoadingLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 详情页 ViewModel：负责用户详情页的 pos 数据、用户资料与关注状态的请求。
 */
class ProfileViewModel : ViewModel() {

    /**
     * pos 数据。
     */
    val posData = MutableLiveData<PoList>()

    /**
     * 用户资料数据。
     */
    val userProfileData = MutableLiveData<Any?>()

    /**
     * 是否已关注当前会员。
     */
    val isConcerned = MutableLiveData<Boolean>()

    /**
     * 当前查看的会员资料。
     */
    var memberProfile: MemberProfile? = null

    /**
     * 是否尚未加载过 pos 数据。
     */
    var firstPos = true

    /**
     * pos 请求次数。
     */
    var posRequests = 0

    /** 拉取 [userId] 的 pos 数据。 */
    fun loadPos(userId: Long) {
        // The flag and the counter update before the fetch starts, whatever its outcome.
        firstPos = false
        posRequests++
        viewModelScope.launch {
            LoadPosAction(this@ProfileViewModel, userId)()
        }
    }

    /** 拉取 [userId] 的资料，结果交给 [onConfirm]。 */
    fun loadUserProfile(userId: Long, onConfirm: (Boolean, String, MemberProfile?) -> Unit) {
        viewModelScope.launch {
            LoadUserProfileAction(userId, onConfirm)()
        }
    }

    /** 重新加载资料与 pos：发出资料已变的信号，页面收到后从头加载。 */
    fun loadData() {
        LoadingLiveData.loadingState.value = true
    }
    
    /**
     * 切换对当前会员的关注状态；尚无会员资料时不请求。
     */
    fun switchConcern() {
        // While memberProfile is null, nothing is requested and no coroutine starts.
        memberProfile?.let { MemberIdRequest(it.memberId) }?.let { request ->
            CoroutineScope(Dispatchers.Main).launch {
                // This coroutine runs on the main dispatcher outside viewModelScope, so clearing
                // the ViewModel does not cancel it.
                SwitchConcernAction(request, this@ProfileViewModel)()
            }
        }
    }

}
