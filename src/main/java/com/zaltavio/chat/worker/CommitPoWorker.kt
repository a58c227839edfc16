/*
 * Background job that publishes a post made of text, a type number and optional images. doWork
 * reads the input data, then suspends on one continuation that the rest of the flow resumes. With
 * no images it posts straight away; otherwise the images go through Luban compression, uploadImg
 * sends a file and collects the returned URL in uploadedPaths, and once every image has a URL the
 * post is sent with them. The Boolean passed to the continuation decides the work Result.
 */
package com.zaltavio.chat.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.CommitPoRequest
import com.zaltavio.chat.WebLauncher
import com.zaltavio.chat.util.luban.Luban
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

class CommitPoWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    private lateinit var text: String
    private var type: Int = 0
    private lateinit var imagePaths: List<String>

    /**
     * Written by concurrent upload coroutines under its own monitor, and read by doCommitReal as
     * the post's image list.
     */
    private val uploadedPaths = ArrayList<String>()

    override suspend fun doWork(): Result {
        text = inputData.getString("text").orEmpty()
        type = inputData.getInt("type", 0)
        val imgs = inputData.getString("images").orEmpty()
        // Splitting an empty string yields one empty path, so blank input maps to no images;
        // "a.jpg|b.png" gives two paths.
        imagePaths = if (imgs.isBlank()) emptyList() else imgs.split("|")

        // doWork stays suspended until a callback resumes cont; true becomes success, false
        // failure.
        val success = suspendCancellableCoroutine<Boolean> { cont ->
            CoroutineScope(Dispatchers.IO).launch {
                if (imagePaths.isEmpty()) {
                    doCommitReal(cont)
                    return@launch
                }
                // Compression is built on WebLauncher's context, not the worker's.
                val luban = Luban.with(WebLauncher.getContext())
                luban.load(imagePaths)
                luban
                    .apply {
                        quality = 100
                        compressionPredicate = NonGifFilter.FILTER_SECOND
                        compressListener = CompressCallback(this@CommitPoWorker, cont, 1)
                    }.launch()
            }

        }
        return if (success) Result.success() else Result.failure()
    }

    fun uploadImg(file: File, path: String, continuation: CancellableContinuation<Boolean>) {
        CoroutineScope(Dispatchers.IO).launch {
            val size = file.length()
            // the size label is formatted but not used
            if (size >= 1024L * 1024L) {
                val mb = size.toDouble() / (1024 * 1024)
                "%.1f MB".format(mb)
            } else if (size >= 1024L) {
                val kb = size.toDouble() / 1024
                "%.1f KB".format(kb)
            }
            // The path argument becomes the media subtype, so " JPG" yields image/jpg; if that
            // string is not a valid type, toMediaTypeOrNull gives null and the body carries no
            // content type.
            val item_type = path.trim().lowercase()
            val body = file.asRequestBody("image/$item_type".toMediaTypeOrNull())
            val multipart = MultipartBody.Part.createFormData("file", file.name, body)
            // The description part is an empty text/plain body.
            val desc = "".toRequestBody("text/plain".toMediaTypeOrNull())
            // Stays false when the reply brings no URL or reaches neither callback (no body, an
            // HTTP error, or a code that ApiCaller shows as a toast event); the post then fails.
            var uploaded = false
            ApiCaller.apiCall({ ApiCaller.api.uploadFile(multipart, desc) }, { data ->
                val imgUrl = data?.path
                // Uploads finish concurrently; the lock makes adding and counting one step.
                val already = synchronized(uploadedPaths) {
                    if (imgUrl != null) {
                        uploaded = true
                        uploadedPaths.add(imgUrl)
                    }
                    uploadedPaths.size
                }
                // Each add raises the count by exactly one under the lock, so with two images only
                // the callback that brings the size to 2 starts the post.
                if (already == imagePaths.size) {
                    doCommitReal(continuation)
                }
            }, { resp -> resp?.message?.let { postToast(it) }
                resumeIfActive(continuation, false)
            })
            if (!uploaded) resumeIfActive(continuation, false)
        }
    }

    private fun doCommitReal(continuation: CancellableContinuation<Boolean>) {
        // The request is built when this is called, taking the current text, type and uploaded URL
        // list.
        val body = CommitPoRequest(text, type, uploadedPaths)
        CoroutineScope(Dispatchers.IO).launch {
            ApiCaller.apiCall({ ApiCaller.api.publishPo(body) }, { _ ->
                postToast("发布成功，请耐心等待审核哦～")
                resumeIfActive(continuation, true)
            }, { resp -> resp?.message?.let { postToast(it) }
                resumeIfActive(continuation, false) })
            // Both callbacks resume at once, so this fails only a reply that reached neither (no
            // body, an HTTP error, or a code that ApiCaller shows as a toast event).
            resumeIfActive(continuation, false)
        }
    }
}
