/*
 * Receives the outcome of one image compression and routes it by type: 0 to CommitBottleWorker, 1
 * to CommitPoWorker, 2 to IceApplyWorker and any other value to ReportWorker. On success the
 * compressed file and its extension go to that worker's uploadImg in a new IO coroutine together
 * with the continuation, which this class then leaves to uploadImg to resume. On error the worker
 * shows a fixed toast and the continuation resumes with false. A worker whose class does not match
 * type throws ClassCastException.
 */
package com.zaltavio.chat.worker

import com.zaltavio.chat.util.luban.OnCompressListener
import java.io.File
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Uploads the compressed image through the matching worker, or reports the failure.
 */
class CompressCallback(@JvmField val worker: BaseWorker, @JvmField val continuation: CancellableContinuation<Boolean>, @JvmField val type: Int) : OnCompressListener {
    override fun onSuccess(file: File) {
        when (type) {
            0 ->  {
                file.run {
                    // The workers' uploadImg takes the extension, which sets the MIME subtype.
                    val ext = this.extension
                    val bottleWorker = worker as CommitBottleWorker
                    CoroutineScope(Dispatchers.IO).launch {
                        // this@run is needed because inside launch a bare this is the
                        // CoroutineScope; this@run names the compressed File.
                        bottleWorker.uploadImg(this@run, ext, continuation)
                    }
                }
            }
            1 ->  {
                file.run {
                    val ext = this.extension
                    val poWorker = worker as CommitPoWorker
                    CoroutineScope(Dispatchers.IO).launch {
                        poWorker.uploadImg(this@run, ext, continuation)
                    }
                }
            }
            2 ->  {
                file.run {
                    val ext = this.extension
                    val applyWorker = worker as IceApplyWorker
                    CoroutineScope(Dispatchers.IO).launch {
                        applyWorker.uploadImg(this@run, ext, continuation)
                    }
                }
            }
            else ->  {
                file.run {
                    val ext = this.extension
                    val reportWorker = worker as ReportWorker
                    CoroutineScope(Dispatchers.IO).launch {
                        reportWorker.uploadImg(this@run, ext, continuation)
                    }
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        when (type) {
            0 ->  {
                (worker as CommitBottleWorker).postToast("\u56fe\u7247\u538b\u7f29\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5")
                // resumeIfActive skips a continuation that has already completed or been
                // cancelled, so an error that arrives late does not throw.
                BaseWorker.resumeIfActive(continuation, false)
            }
            1 ->  {
                (worker as CommitPoWorker).postToast("\u56fe\u7247\u538b\u7f29\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5")
                BaseWorker.resumeIfActive(continuation, false)
            }
            2 ->  {
                (worker as IceApplyWorker).postToast("\u56fe\u7247\u538b\u7f29\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5")
                BaseWorker.resumeIfActive(continuation, false)
            }
            else ->  {
                (worker as ReportWorker).postToast("\u56fe\u7247\u538b\u7f29\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5")
                BaseWorker.resumeIfActive(continuation, false)
            }
        }
    }
}
