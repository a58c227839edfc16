/*
 * Runs three startup network requests in viewModelScope coroutines and reports their results
 * through callbacks supplied by the caller. Each request is passed to ApiCaller.apiCall, which
 * takes the request lambda and the result handlers. The class holds no state of its own, so the
 * methods can be called in any order.
 */
package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.Bottle
import com.zaltavio.base.net.SysNotice
import com.zaltavio.base.util.AppUtil
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    /**
     * 应用启动时检查系统公告
     */
    fun appStartCheck(onConfirm: (SysNotice) -> Unit) {
        // viewModelScope cancels the request when the ViewModel is cleared. onConfirm runs only
        // when the returned notice is non-null.
        viewModelScope.launch {
            ApiCaller.apiCall(
                call = { ApiCaller.getApi().getSysNotice() },
                onSuccess = { data -> data?.let { onConfirm(it) } }
            )
        }
    }

    /**
     * 版本更新检查
     * @param onConfirm 参数：新版本号
     */
    fun appUpdateCheck(onConfirm: (String) -> Unit) {
        viewModelScope.launch {
            ApiCaller.apiCall(
                call = { ApiCaller.getApi().getReleaseVersion() },
                onSuccess = { data ->
                    data?.let {
                        val newVison = it.androidReleaseVersion
                        // Uses "1.0.0" if versionName is null or the package lookup throws.
                        val currVison = try {
                            AppUtil.app.packageManager.getPackageInfo(
                                AppUtil.app.packageName,
                                0
                            ).versionName ?: "1.0.0"
                        } catch (e: Exception) {
                            "1.0.0"
                        }

                        var contrast = 0
                        if (!newVison.isNullOrBlank() && currVison.isNotBlank()) {
                            try {
                                // Non-numeric segments count as 0, and the shorter list is padded
                                // with 0. For example, "1.2.10" against "1.2.9" first differs at
                                // index 2, giving contrast 1. "1.2" against "1.2.0" never differs,
                                // so contrast stays 0.
                                val segmentsA = newVison.split(".")
                                    .map { v -> v.toIntOrNull() ?: 0 }
                                val segmentsB = currVison.split(".")
                                    .map { v -> v.toIntOrNull() ?: 0 }
                                val len = maxOf(segmentsA.size, segmentsB.size)
                                for (i in 0 until len) {
                                    val a = segmentsA.getOrElse(i) { 0 }
                                    val b = segmentsB.getOrElse(i) { 0 }
                                    if (a != b) {
                                        contrast = a - b
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // Only a strictly newer server version fires the callback. A null or blank
                        // newVison leaves contrast at 0, so the !! is reached only when newVison
                        // is non-null.
                        if (contrast > 0) {
                            onConfirm(newVison!!)
                        }
                    }
                }
            )
        }
    }

    /**
     * 获取漂流瓶
     */
    fun getBottle(onConfirm: (Boolean, String, Bottle?) -> Unit) {
        viewModelScope.launch {
            // A non-null bottle is reported as (true, "", bottle). The onList handler reports
            // (false, message, null), but only when a message is present.
            ApiCaller.apiCall(
                call = { ApiCaller.getApi().findSpark() },
                onSuccess = { data -> data?.let { onConfirm(true, "", it) } },
                onList = { value -> value?.message?.let { onConfirm(false, it, null) } }
            )
        }
    }

}
