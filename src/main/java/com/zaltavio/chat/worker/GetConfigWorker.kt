/*
 * Runs as a WorkManager job. It fetches the system config and saves its version and a
 * record/screenshot flag to the data store. When the version has changed, it also fetches and
 * saves the common config. doWork suspends on one Boolean continuation, which every ApiCaller
 * callback path resumes through resumeIfActive. The nested coroutines run on Dispatchers.IO in
 * scopes of their own, so that continuation is their only link back to the worker.
 */
package com.zaltavio.chat.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.util.DataStoreProvider
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.util.WrappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.first

class GetConfigWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    override suspend fun doWork(): Result {
        // Turns the callback-based ApiCaller into a suspending result. No timeout is set here, so
        // doWork waits until some path resumes cont.
        val result = suspendCancellableCoroutine<Boolean> { cont ->
            CoroutineScope(Dispatchers.IO).launch{
                // Stays false when the reply brings no config or reaches neither callback (no
                // body, an HTTP error, or a code that ApiCaller shows as a toast event).
                var answered = false
                ApiCaller.apiCall(
                    { ApiCaller.getApi().getSysConfig() },
                    {sysConfig ->
                        sysConfig?.let {
                            // Set before the store coroutine is launched, so the check after
                            // apiCall returns leaves this reply to that coroutine instead of
                            // failing it.
                            answered = true

                            CoroutineScope(Dispatchers.IO).launch{
                                // 存储系统配置
                                WrappedFlow(
                                    DataStoreProvider.getDataStore(
                                        (DataStoreUtil.instance ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")).context
                                    ).data
                                ).first().let { oldVersion ->
                                    (DataStoreUtil.instance ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")).putInt(sysConfig.version)
                                    (DataStoreUtil.instance ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")).putBoolean(sysConfig.supportRecordAndScreenshot==0)
                                    // If the reply's version differs from the value first read
                                    // from the store, for example 5 against a stored 4, the common
                                    // config is fetched and success waits on that call. An equal
                                    // value finishes at once with success.
                                    if(sysConfig.version != oldVersion){
                                        CoroutineScope(Dispatchers.IO).launch{
                                            ApiCaller.apiCall(
                                                { ApiCaller.getApi().getCommonConfig() },
                                                { commonConfig ->
                                                    // 存储公共配置
                                                    (DataStoreUtil.instance ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")).putObjectSync("common_config", commonConfig)
                                                    // Success is reported only after the putObjectSync
                                                    // call has returned.
                                                    resumeIfActive(cont, true)
                                                },
                                                { error -> resumeIfActive(cont, false)}
                                            )
                                            // Both callbacks resume at once, so this fails only a
                                            // reply that reached neither.
                                            resumeIfActive(cont, false)
                                        }
                                    }else{
                                        resumeIfActive(cont, true)
                                    }
                                }
                            }

                        }
                    },
                    { error ->
                        resumeIfActive(cont, false)
                    }
                )
                if (!answered) resumeIfActive(cont, false)
            }

        }
        // Result.failure() tells WorkManager not to retry, so a failed fetch is not attempted
        // again until the work is enqueued again.
        if(result){
            return Result.success()
        }else{
            return Result.failure()
        }
    }
}
