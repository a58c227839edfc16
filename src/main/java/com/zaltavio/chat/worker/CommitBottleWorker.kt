package com.zaltavio.chat.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.CommitBottleRequest
import com.zaltavio.chat.App
import com.zaltavio.chat.util.luban.Luban
import com.zaltavio.chat.util.luban.OnNewCompressListener
import java.io.File
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CommitBottleWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {
    lateinit var imagePaths: List<String>
    lateinit var audioPath: String
    lateinit var text: String
    val uploadedImagePaths = mutableListOf<String>()
    var uploadedAudioPath = ""

    override suspend fun doWork(): Result {
        text = inputData.getString("text").orEmpty()
        audioPath = inputData.getString("audio").orEmpty()
        val imgs = inputData.getString("images").orEmpty()
        // Image paths arrive joined by "|"; "a.jpg|b.png" gives two paths, and a blank string
        // means no images.
        imagePaths = if (imgs.isBlank()) emptyList() else imgs.split("|")

        // Compress and upload the images, then the audio, then commit the bottle
        val success = suspendCancellableCoroutine<Boolean> { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                if (imagePaths.isEmpty()) {
                    CoroutineScope(Dispatchers.IO).launch { uploadAudio(continuation) }
                } else {
                    Luban.with(App.instance)
                        .load(imagePaths)
                        .ignoreBy(100)
                        .filter(NonGifFilter.FILTER_FIRST)
                        .setCompressListener(object : OnNewCompressListener {
                            override fun onStart() {
                            }

                            override fun onSuccess(source: String, file: File) {
                                // The compressed file is uploaded, and its extension sets the
                                // upload's MIME subtype.
                                val ext = file.extension
                                CoroutineScope(Dispatchers.IO).launch {
                                    uploadImg(file, ext, continuation)
                                }
                            }

                            override fun onError(source: String, e: Throwable) {
                                postToast("图片压缩异常，请重试")
                                // One failed compression fails the whole bottle.
                                resumeIfActive(continuation, false)
                            }
                        }).launch()
                }
            }
        }
        return if (success) Result.success() else Result.failure()
    }

    /**
     * `path` holds the file extension, not a path; "JPG" becomes the MIME type "image/jpg".
     */
    suspend fun uploadImg(file: File, path: String, continuation: CancellableContinuation<Boolean>) {
        val length = file.length()
        val sizeString = when {
            length >= 1024 * 1024 -> "%.1f MB".format(length / (1024.0 * 1024))
            length >= 1024 -> "%.1f KB".format(length / 1024.0)
            else -> ""
        }
        val fileType = path.trim().lowercase()
        val requestFile = file.asRequestBody("image/$fileType".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // Image uploads send an empty type field; audio sends "audio".
        val type = "".toRequestBody("text/plain".toMediaTypeOrNull())
        // Stays false when the reply brings no path or reaches neither callback (no body, an HTTP
        // error, or a code that ApiCaller shows as a toast event); the bottle then fails.
        var uploaded = false
        ApiCaller.apiCall(
            { ApiCaller.getApi().uploadFile(body, type) },
            {
                // Images upload concurrently, so whichever upload brings the count up to the
                // number of input paths is the one that starts the audio step, and only once:
                // the lock makes adding and counting one step.
                synchronized(uploadedImagePaths) {
                    it?.path?.let { path ->
                        uploaded = true
                        uploadedImagePaths.add(path)
                    }
                    if (uploadedImagePaths.size == imagePaths.size) {
                        CoroutineScope(Dispatchers.IO).launch { uploadAudio(continuation) }
                    }
                }
            },
            { errorResp ->
                errorResp?.message?.let { postToast(it) }
                resumeIfActive(continuation, false)
            }
        )
        if (!uploaded) resumeIfActive(continuation, false)
    }

    private suspend fun uploadAudio(continuation: CancellableContinuation<Boolean>) {
        // Without audio, the bottle is committed with an empty audio path.
        if (audioPath.isEmpty()) {
            submitBottle(continuation)
            return
        }
        val file = File(audioPath)
        val length = file.length()
        val sizeString = when {
            length >= 1024 * 1024 -> "%.1f MB".format(length / (1024.0 * 1024))
            length >= 1024 -> "%.1f KB".format(length / 1024.0)
            else -> ""
        }
        val ext = file.extension.trim().lowercase()
        val requestFile = file.asRequestBody("audio/$ext".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // This type field marks the upload as audio on the upload endpoint.
        val type = "audio".toRequestBody("text/plain".toMediaTypeOrNull())
        // As for an image, a reply with no path or one that reaches neither callback fails.
        var uploaded = false
        ApiCaller.apiCall(
            { ApiCaller.getApi().uploadFile(body, type) },
            {
                it?.path?.let { path ->
                    uploaded = true
                    uploadedAudioPath = path
                    submitBottle(continuation)
                }
            },
            { errorResp ->
                errorResp?.message?.let { postToast(it) }
                resumeIfActive(continuation, false)
            }
        )
        if (!uploaded) resumeIfActive(continuation, false)
    }

    /**
     * Launches its own coroutine because it is also called from non-suspending result callbacks.
     */
    fun submitBottle(continuation: CancellableContinuation<Boolean>) {
        // Carries whatever paths were collected; uploadedImagePaths is empty when no images were
        // given.
        val body = CommitBottleRequest(text, uploadedAudioPath, uploadedImagePaths)
        CoroutineScope(Dispatchers.IO).launch {
            ApiCaller.apiCall(
                { ApiCaller.getApi().publishBottle(body) },
                {
                    postToast("电波发布成功，请耐心等待审核哦～")
                    resumeIfActive(continuation, true)
                },
                { errorResp ->
                    errorResp?.message?.let { postToast(it) }
                    resumeIfActive(continuation, false)
                }
            )
            // Both callbacks resume at once, so this fails only a reply that reached neither (no
            // body, an HTTP error, or a code that ApiCaller shows as a toast event).
            resumeIfActive(continuation, false)
        }
    }
}
