/*
 * Runs a background report job: it reads the text, user id, type and a "|"-separated image list
 * from input data, compresses the images, uploads each compressed file and then sends one report
 * carrying the returned paths. doWork suspends on a single continuation that the compress
 * callbacks, uploadImg and doCommitReal all resume, and since a continuation resumes only once,
 * the first true or false decides the worker's result. With no images, the report is sent at once
 * without uploads. uploadedPaths is filled by concurrent upload coroutines and is locked on
 * itself.
 */
package com.zaltavio.chat.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.ReportRequest
import com.zaltavio.chat.WebLauncher
import com.zaltavio.chat.util.luban.Luban
import com.zaltavio.chat.util.luban.OnCompressListener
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

class ReportWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    // 上传文件的保存路由
    private val uploadedPaths = ArrayList<String>()
    // 待上传的文件
    private lateinit var imagePaths: List<String>
    // 文本信息
    private lateinit var text: String
    // 用户ID
    private var userId = 0L
    // 类型
    private var type = 0
    override suspend fun doWork(): ListenableWorker.Result {
        // 获取输入参数
        text = inputData.getString("text") ?: ""
        userId = inputData.getLong("user_id", 0)
        // 类型
        type = inputData.getInt("type", 0)
        // 获取传入的图片列表
        val imgs = inputData.getString("images") ?: ""
        // A blank string gives no images; otherwise split keeps empty pieces, so "a|b" gives two
        // paths and "a|" also gives two entries, the second empty.
        imagePaths = if (imgs.isBlank()) emptyList() else imgs.split("|")

        // 压缩
        val succ = suspendCancellableCoroutine<Boolean> { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                if (imagePaths.isEmpty()) {
                    doCommitReal(continuation)
                    return@launch
                }
                // Each onSuccess call starts its own upload coroutine, so uploads for several
                // images run side by side.
                Luban.with(WebLauncher.getContext()).load(imagePaths).ignoreBy(100)
                    .filter(NonGifFilter.FILTER_FOURTH)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {}

                        override fun onSuccess(file: File) {
                            uploadImg(file, file.extension, continuation)
                        }

                        override fun onError(e: Throwable) {
                            // One failed compression fails the whole report.
                            resumeIfActive(continuation, false)
                        }
                    }).launch()
            }
        }
        return if (succ) Result.success() else Result.failure()
    }

    fun uploadImg(file: File, path: String, continuation: CancellableContinuation<Boolean>) {
        CoroutineScope(Dispatchers.IO).launch {
            if (imagePaths.isEmpty()) {
                doCommitReal(continuation)
                return@launch
            }
            val size = file.length()
            // 文件大小的显示文本，仅计算不使用
            val sizeText = if (size >= 1 shl 20) String.format("%.1f MB", size.toDouble() / (1 shl 20)) else if (size >= 1 shl 10) String.format("%.1f KB", size.toDouble() / (1 shl 10)) else "$size B"
            // The extension becomes the media subtype after trimming and lowercasing, so "JPG"
            // gives "image/jpg".
            val fileR = file.asRequestBody("image/${path.trim().lowercase()}".toMediaTypeOrNull())
            val fileP = MultipartBody.Part.createFormData("file", file.name, fileR)
            // The upload's type part is sent as empty plain text.
            val typeP = "".toRequestBody("text/plain".toMediaTypeOrNull())
            // Stays false when the reply brings no path or reaches neither callback (no body, an
            // HTTP error, or a code that ApiCaller shows as a toast event); the report then fails.
            var uploaded = false
            ApiCaller.apiCall({ ApiCaller.getApi().uploadFile(fileP, typeP) }, {
                // Uploads finish concurrently; the lock makes adding and counting one step.
                synchronized(uploadedPaths) {
                    it?.path?.let { uploadedPath ->
                        uploaded = true
                        uploadedPaths.add(uploadedPath)
                    }

                    // 所有图片上传完成后提交举报
                    if (uploadedPaths.size == imagePaths.size) {
                        doCommitReal(continuation)
                    }
                }
            }, {
                // Shows the server's message when there is one, then fails the report.
                it?.message?.let { msg -> postToast(msg) }
                resumeIfActive(continuation, false)
            })
            if (!uploaded) resumeIfActive(continuation, false)
        }
    }

    private fun doCommitReal(continuation: CancellableContinuation<Boolean>) {
        // The request takes uploadedPaths as it stands at commit time, which is the empty list
        // when no images were given.
        val request = ReportRequest(userId, type, text, uploadedPaths)
        CoroutineScope(Dispatchers.IO).launch {
            ApiCaller.apiCall({ ApiCaller.getApi().reportMember(request) }, {
                // Only a successful report shows the thank-you toast and resumes the worker with
                // true.
                postToast("感谢您的举报，我们会尽快处理")
                resumeIfActive(continuation, true)
            }, {
                it?.message?.let { msg -> postToast(msg) }
                resumeIfActive(continuation, false)
            })
            // Both callbacks resume at once, so this fails only a reply that reached neither (no
            // body, an HTTP error, or a code that ApiCaller shows as a toast event).
            resumeIfActive(continuation, false)
        }
    }
}
