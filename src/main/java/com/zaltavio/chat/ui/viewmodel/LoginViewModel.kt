/*
 * Drives phone login: requests an SMS code, then logs in and, on success, signs the member into
 * Tencent IM and the AI desk customer SDK with the returned memberId and userSig, then queues a
 * one-time config fetch. Results reach observers through the MutableLiveData fields, and login
 * failures set updateResult to 0 for an error response or 3 for the other failure callback.
 * getStoredLoginInfo reads a cached profile synchronously.
 */
package com.zaltavio.chat.ui.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.base.net.UserProfile
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.App
import com.zaltavio.chat.LoginCallback
import com.zaltavio.chat.ui.activity.AiDeskInitCallback
import com.zaltavio.chat.worker.GetConfigWorker
import com.tencent.qcloud.tuicore.TUILogin
import com.tencentcloud.tencentcloudcustomer.TencentAiDeskCustomer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// Tencent Cloud SDKAppID used for both the IM login and the AI desk customer SDK
private const val SDK_APP_ID = App.IM_SDK_APP_ID

class LoginViewModel : ViewModel() {
    val loginResult = MutableLiveData<String?>()
    val smsCodeResult = MutableLiveData<Boolean>()
    @JvmField
    val updateResult = MutableLiveData<Int?>()
    val registerResult = MutableLiveData<UserProfile?>()
    fun sendSmsCode(request: SmsCodeRequest) {
        viewModelScope.launch {
            ApiCaller.apiCall({ ApiCaller.api.sendSmsCode(request) }, { data ->
                data?.let { loginResult.value = it }
                smsCodeResult.value = true
            }, { errorResponse ->
                Toast.makeText(
                    App.instance,
                    errorResponse?.message ?: "获取验证码失败，请晚点再尝试一次哦～",
                    Toast.LENGTH_SHORT
                ).show()
                loginResult.value = errorResponse?.message
                // A missing error response reports false, but a response whose status is true
                // reports true even on this failure path.
                smsCodeResult.value = errorResponse?.status ?: false
            })
        }
    }
    fun login(request: LoginRequest) {
        viewModelScope.launch {
            // If data is null, the member id becomes the string "null" via Kotlin's nullable
            // toString, and a null userSig is passed on.
            ApiCaller.apiCall({ ApiCaller.api.login(request) }, { data ->
                TUILogin.login(
                    App.instance,
                    SDK_APP_ID,
                    data?.memberProfile?.memberId.toString(),
                    data?.userSig,
                    LoginCallback(this@LoginViewModel, data, 1)
                )
                TencentAiDeskCustomer.getInstance().initWithProfile(
                    App.instance, SDK_APP_ID,
                    data?.memberProfile?.memberId.toString(),
                    data?.userSig,
                    "",
                    "",
                    AiDeskInitCallback(2)
                )

                // These display flags are set right after initWithProfile is called, not from
                // AiDeskInitCallback.
                TencentAiDeskCustomer.getInstance().setShowHumanService(true)
                TencentAiDeskCustomer.getInstance().setShowLeaveQueue(true)
                TencentAiDeskCustomer.getInstance().setShowServiceRating(false)
                TencentAiDeskCustomer.getInstance().setShowEndHumanService(true)
                TencentAiDeskCustomer.getInstance().setShowAvatar(true)
                TencentAiDeskCustomer.getInstance().setShowAllRobotWelcomeItems(true)
                // Queued on every successful API response, independent of whether the IM login
                // callback later succeeds.
                enqueueConfigWorker()
            }, { errorResponse ->
                updateResult.value = 0
            }, { errorCode ->
                updateResult.value = 3
            })
        }
    }

    companion object {
        /**
         * Each call enqueues a new request with no unique name, so repeated logins queue repeated
         * fetches.
         */
        fun enqueueConfigWorker() {
            val request = OneTimeWorkRequest.Builder(GetConfigWorker::class.java)
                    .build()

            WorkManager.getInstance(App.instance).enqueue(request)
        }
    }

    /**
     * runBlocking holds the calling thread until the DataStore read completes.
     */
    fun getStoredLoginInfo(
        dataStore: DataStoreUtil,
        key: String
    ): UserProfile? = runBlocking {
        var info: UserProfile? = null
        // The empty default makes a missing key return null.
        val infoJsonStr = dataStore.getString(key, "")
        if (infoJsonStr.isNotEmpty()) {
            try {
                info = dataStore.gson.fromJson(infoJsonStr, UserProfile::class.java)
            } catch (e: Exception) {
                // stored JSON that cannot be parsed counts as no stored profile
            }
        }
        info
    }
}
