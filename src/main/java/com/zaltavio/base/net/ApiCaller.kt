/*
 * Runs a suspending Retrofit call whose body is a BaseResponse envelope and routes the outcome to
 * callbacks or to main-thread tasks. With a 2xx response and status true, data goes to onSuccess.
 * If onFailed is supplied, only code 0 goes to onSuccess, and other codes go to onFailed; code
 * 1004 first stores the token and user info. With status false, codes 1000, 1004 and 1005 become a
 * LevelInfo toast event, and other codes go to onList or a posted DispatchRunnable. Non-2xx
 * responses and thrown exceptions go to onException or a posted ToastErrorTask, while coroutine
 * cancellation is rethrown.
 */
package com.zaltavio.base.net

import android.os.Handler
import android.os.Looper
import app.dispatch.DispatchRunnable
import app.intimacy.model.LevelInfo
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.util.LiveDataHub
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import kotlin.coroutines.cancellation.CancellationException

/**
 * ApiCaller 是一个单例对象，用于执行网络请求并处理响应
 */
object ApiCaller {
    /**
     * The clients, retrofit and api are each built by lazy on first access, so nothing is created
     * until something reads them.
     */
    private val unsafeOkHttpClient: OkHttpClient by lazy { ApiCallerUnsafeOkHttpClient2() }
    internal val safeOkHttpClient: OkHttpClient by lazy { ApiCallerSafeOkHttpClient2() }

    internal val retrofit: Retrofit by lazy { ApiCallerRetrofit2() }
    /**
     * Renaming the getter to api avoids a JVM signature clash with the explicit getApi() function
     * below, which would otherwise collide with the generated getter.
     */
    @get:JvmName("api")
    val api: ApiService by lazy { ApiCallerApi2() }

    /** The server's base URL; runs and tests point it at the stub server. */
    @JvmStatic
    var baseUrl: String = System.getProperty("api.baseUrl", "https://api.service.example/")

    fun getApi(): ApiService = api

    suspend fun <T> apiCall(
        call: suspend () -> Response<BaseResponse<T>>,
        onSuccess: (T?) -> Unit,
        onList: ((BaseResponse<T>?) -> Unit)? = null,
        onFailed: ((Int) -> Unit)? = null,
        onException: ((e: String) -> Unit)? = null
    ) {
        // The try also covers the callbacks, so an exception thrown inside onSuccess or onFailed
        // is reported as a network exception.
        try {
            val response = call()
            if (response.isSuccessful) {
                // A 2xx response with a null body runs no callback at all.
                response.body()?.let {
                    if (it.status) {
                        // 成功回调
                        if (onFailed == null) {
                            onSuccess(it.data)
                        } else {
                            // For example, code 0 calls onSuccess(data), while code 1004 stores
                            // the token and user info and then calls onFailed(1004).
                            if (it.code == 0) {
                                onSuccess(it.data)
                            } else {
                                if (it.code == 1004) { // 有令牌值，保存起来，并保存用户信息
                                    // The safe cast gives null when data is not a UserProfile; the
                                    // token is then skipped, but data is still written under
                                    // user_info.
                                    val profile = (it.data as? UserProfile)
                                    profile?.token?.let { token ->
                                        DataStoreUtil.instance?.putStringSync("token", token)
                                    }
                                    val json = it.data
                                    DataStoreUtil.instance?.putObjectSync("user_info", json)
                                    AppUtil.cachedText = it.message
                                }
                                onFailed(it.code) // 失败回调
                            }
                        }
                    } else {
                        // 失败回调
                        if ((it.code == 1000) || (it.code == 1004) || (it.code == 1005)) {
                            // These three codes only post a LevelInfo carrying the code and
                            // message; postValue works from any thread, and neither onList nor
                            // onFailed is called.
                            val levelInfo = LevelInfo()
                            levelInfo.level = it.code
                            levelInfo.title = it.message
                            LiveDataHub.toastEvent.postValue(levelInfo)
                        } else {
                            if (onList != null) {
                                onList(it)
                                // onList handles the error itself, and returning here keeps the
                                // default task from also being posted.
                                return
                            }
                            // apiCall may resume off the main thread, so error tasks are posted to
                            // the main looper.
                            val handler = Handler(Looper.getMainLooper())
                            val errorTask = DispatchRunnable(it, 7)
                            handler.post(errorTask)
                        }
                    }
                }
            } else {
                // 网络请求失败
                val errorMsg = "请求失败: ${response.code()}"
                // For example, HTTP 404 passes "请求失败: 404".
                if (onException != null) {
                    onException(errorMsg)
                } else {
                    // 在 Android 环境中使用主线程处理
                    val handler = Handler(Looper.getMainLooper())
                    // This path passes 0 to ToastErrorTask, and the exception path passes 1.
                    val errorTask = ToastErrorTask(0,errorMsg)
                    handler.post(errorTask)
                }
            }
        } catch (e: CancellationException) {
            // The calling scope was cancelled: cancellation propagates and is not a network error.
            throw e
        } catch (e: Exception) {
            // 网络异常
            val errorMsg = "网络异常: ${e.message}"
            if (onException != null) {
                onException(errorMsg)
            } else {
                // 在 Android 环境中使用主线程处理
                val handler = Handler(Looper.getMainLooper())
                val errorTask = ToastErrorTask(1,errorMsg)
                handler.post(errorTask)
            }
        }
    }
}
