package com.zaltavio.chat.worker

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

abstract class BaseWorker(context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {

    /** Shows [message] on the main thread. */
    fun postToast(message: String) {
        // Toast must be shown from the main looper and workers run off it, so the call is posted
        // there.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /** Resumes [cont] with [success] unless it is already completed or cancelled. */
        @JvmStatic
        fun resumeIfActive(cont: CancellableContinuation<Boolean>, success: Boolean) {
            // The isActive guard stops a late or second callback from resuming twice, which would
            // throw IllegalStateException.
            // Callbacks on several IO threads may resume at once; the lock makes checking and
            // resuming one step.
            synchronized(cont) {
                if (cont.isActive) {
                    cont.resume(success)
                }
            }
        }
    }
}
