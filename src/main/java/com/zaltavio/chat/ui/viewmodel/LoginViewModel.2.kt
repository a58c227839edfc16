package com.zaltavio.chat.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zaltavio.base.net.LoginRequest
import com.zaltavio.base.net.SmsCodeRequest
import com.zaltavio.chat.App
import com.zaltavio.chat.worker.GetConfigWorker
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    val loginResult = MutableLiveData<Any>()
    val smsCodeResult = MutableLiveData<Any>()
    val updateResult = MutableLiveData<Any>()
    val registerResult = MutableLiveData<Any>()

    fun login(param: LoginRequest) {
        viewModelScope.launch {
            doLogin(param, this@LoginViewModel)
        }
    }

    fun getSmsCode(param: SmsCodeRequest) {
        viewModelScope.launch {
            getSmsCode(param, this@LoginViewModel)
        }
    }

    companion object {
        /**
         * Each call enqueues a new one-time GetConfigWorker request through WorkManager. Repeated
         * calls schedule repeated runs.
         */
        fun enqueueConfigWorker() {
            val request = OneTimeWorkRequest.Builder(GetConfigWorker::class.java)
                    .build()

            // App.instance must already be set, or the !! throws NullPointerException.
            WorkManager.getInstance(App.instance!!).enqueue(request)
        }
    }
}
