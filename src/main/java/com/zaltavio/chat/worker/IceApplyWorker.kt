/*
 * Files a freeze appeal in the background. The worker reads the appeal text and a pipe-separated
 * list of image paths, compresses any images, uploads each one, and then submits the text with the
 * server paths it got back. One cancellable continuation is shared by compression, every upload
 * and the final submission, so they all report into the same Boolean that decides the worker's
 * Result. Uploads run concurrently and share uploadedPaths. commit runs once that list holds one
 * entry per input image, or straight away when there are no images.
 */
package com.zaltavio.chat.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.ApplyRequest
import com.zaltavio.chat.WebLauncher
import com.zaltavio.chat.util.luban.Luban
import com.zaltavio.chat.util.luban.OnMultiCompressListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class IceApplyWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    /**
     * Both lateinit fields are assigned at the start of doWork and are read later by uploadImg and
     * commit from other coroutines.
     */
    private lateinit var text: String
    private lateinit var imagePaths: List<String>
    /**
     * Holds the server paths returned by finished uploads; commit sends this list, and its size
     * compared with imagePaths decides when to commit.
     */
    private val uploadedPaths = ArrayList<String>()

    override suspend fun doWork(): Result {
        text = inputData.getString("text").orEmpty()
        val paths = inputData.getString("images").orEmpty()
        // A blank value gives an empty list instead of one empty path. For example, "a.jpg|b.png"
        // gives two paths, so two uploads must succeed before commit.
        imagePaths = paths.takeIf { it.isNotBlank() }?.split("|").orEmpty()
        // doWork suspends here until one of the steps resumes the continuation with the outcome.
        val succeed = suspendCancellableCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                if (imagePaths.isEmpty()) {
                    commit(continuation)
                } else {
                    // Compression reports through CompressCallback, which starts one upload per
                    // compressed file.
                    Luban.with(WebLauncher.getContext())
                        .load(imagePaths)
                        .ignoreBy(100)
                        .filter(NonGifFilter.FILTER_THIRD)
                        .setCompressListener(CompressCallback(this@IceApplyWorker, continuation))
                        .launch()
                }
            }
        }
        // Succeeds only when the appeal submission reached its success callback; any failed step
        // resumes with false.
        return if (succeed) Result.success()
        else Result.failure()
    }

    fun uploadImg(
        file: File,
        ext: String,
        continuation: CancellableContinuation<Boolean>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            if (imagePaths.isEmpty()) {
                commit(continuation)
                return@launch
            }
            val size = file.length()
            val sizeStr = when {
                size >= 0x100000L -> String.format("%.1f MB", size.toDouble() / 0x100000L)
                size >= 0x400L -> String.format("%.1f KB", size.toDouble() / 0x400L)
                else -> size.toString()
            }
            // The MIME type comes from the extension, so "PNG " becomes image/png.
            val mr = "image/${ext.trim().lowercase()}".toMediaTypeOrNull()
            val f = file.asRequestBody(mr)
            val p = MultipartBody.Part.createFormData("file", file.name, f)
            // An empty plain-text part is passed as the second argument of uploadFile.
            val pp = "".toRequestBody("text/plain".toMediaTypeOrNull())
            // Stays false when the reply brings no path or reaches neither callback (no body, an
            // HTTP error, or a code that ApiCaller shows as a toast event); the appeal then fails.
            var uploaded = false
            ApiCaller.apiCall(
                call = {
                    ApiCaller.getApi().uploadFile(p, pp)
                }, onSuccess = {
                    // Uploads finish concurrently; the lock makes adding and counting one step.
                    synchronized(uploadedPaths) {
                        it?.path?.let { path ->
                            uploaded = true
                            uploadedPaths.add(path)
                        }
                        // Commit once every image has been uploaded
                        if (uploadedPaths.size == imagePaths.size) {
                            // Only the upload that brings the count level with imagePaths commits.
                            // If an upload yields no path, the count never gets there and that
                            // upload resumes with false instead.
                            commit(continuation)
                        }
                    }
                }, onList = {
                    it?.message?.let { msg -> postToast(msg) }
                    resumeIfActive(continuation, false)
                })
            if (!uploaded) resumeIfActive(continuation, false)
        }
    }

    private fun commit(continuation: CancellableContinuation<Boolean>) {
        // Type 0 carries the text and the server paths; with no images, the path list is empty.
        val req = ApplyRequest(0, text, uploadedPaths)
        CoroutineScope(Dispatchers.IO).launch {
            ApiCaller.apiCall(call = {
                ApiCaller.getApi().applyMember(req)
            }, onSuccess = {
                postToast("已收到您的解冻申诉，我们会尽快处理")
                resumeIfActive(continuation, true)
            }, onList = {
                it?.message?.let { msg -> postToast(msg) }
                resumeIfActive(continuation, false)
            })
            // Both callbacks resume at once, so this fails only a reply that reached neither (no
            // body, an HTTP error, or a code that ApiCaller shows as a toast event).
            resumeIfActive(continuation, false)
        }
    }

    private inner class CompressCallback(
        val worker: IceApplyWorker,
        val continuation: CancellableContinuation<Boolean>
    ) : OnMultiCompressListener {
        override fun onStart() {
        }

        /**
         * Each compressed file is uploaded in its own coroutine, so uploads may finish in any
         * order.
         */
        override fun onSuccess(files: MutableList<File>?) {
            files?.forEach { fl ->
                // The compressed file's extension, which sets the upload's MIME subtype.
                val ext = fl.extension.trim().lowercase()
                worker.uploadImg(fl, ext, continuation)
            }
        }

        override fun onError(e: Throwable?) {
            // A compression failure fails the whole appeal before anything is uploaded.
            resumeIfActive(continuation, false)
        }
    }
}
