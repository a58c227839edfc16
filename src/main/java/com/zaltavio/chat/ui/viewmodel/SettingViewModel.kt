/*
 * Runs the settings-page requests (cert status, account deletion, logout, and cache sizing and
 * clearing), each in viewModelScope through a helper. The cert-status helper receives this
 * ViewModel, next to its public certified flag.
 */
package com.zaltavio.chat.ui.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltavio.base.net.ApplyRequest
import com.zaltavio.base.view.voicerecord.PreviewEventListener
import com.zaltavio.chat.ui.activity.SettingActivity
import com.tencent.imsdk.v2.V2TIMManager

import kotlinx.coroutines.launch

/**
 * 设置页面 ViewModel：负责认证状态、注销、退出登录与缓存清理。
 */
class SettingViewModel : ViewModel() {

    /**
     * 是否已认证。
     */
    var certified = false

    /** 查询认证状态。 */
    fun loadCertStatus() {
        viewModelScope.launch {
            // Passing an argument makes this call resolve to a one-argument loadCertStatus rather
            // than to this method, so it does not recurse.
            loadCertStatus(this@SettingViewModel)
        }
    }

    /** 申请注销账号（类型 1，理由"账号注销"）。 */
    fun deleteAccount(callback: () -> Unit) {
        // The type 1 and the reason text are fixed, and the caller supplies neither.
        val request = ApplyRequest(1, "账号注销")
        viewModelScope.launch {
            // The two arguments select a different deleteAccount than this one-argument method.
            deleteAccount(request, callback)
        }
    }

    fun logout(
        context: Context,
        callback: () -> Unit
    ) {
        // 请求服务端退出登录
        viewModelScope.launch {
            // The single argument selects a different logout than this two-argument method.
            logout(callback)
        }

        // 断开IM的用户连接
        V2TIMManager.getInstance().logout(PreviewEventListener(6))
    }

    fun calculateCacheSize(context: SettingActivity, callback: (String) -> Unit) {
        viewModelScope.launch {
            calculateCacheSizeAndReport(context, callback)
        }
    }

    /**
     * The cleanup runs in viewModelScope, and callback receives whether it succeeded.
     */
    fun clearCache(context: Context, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            clearCacheAndReport(context, callback)
        }
    }
}
