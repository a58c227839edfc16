package com.zaltavio.chat.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.zaltavio.base.net.ApiCaller
import com.zaltavio.base.net.ApplyRequest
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

class IceApplyWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    private lateinit var text: String
    private lateinit var imagePaths: List<String>
    private val uploadedPaths = ArrayList<String>()

    override suspend fun doWork(): Result {
        text = inputData.getString("text").orEmpty()
        val paths = inputData.getString("images").orEmpty()
        // Image paths arrive as one "|"-joined string; blank input gives an empty list, so the
        // request is committed without uploads.
        imagePaths = paths.takeIf { it.isNotBlank() }?.split("|").orEmpty()
        // doWork stays suspended until a commit, upload or compression callback resumes this
        // continuation; only a successful applyMember resumes it with true.
        val succeed = suspendCancellableCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                if (imagePaths.isEmpty()) {
                    commit(continuation)
                } else {
                    Luban.with(WebLauncher.getContext())
                        .load(imagePaths)
                        .ignoreBy(100)
                        .filter(NonGifFilter.FILTER_THIRD)
                        .setCompressListener(CompressCallback(this@IceApplyWorker, continuation))
                        .launch()
                }
            }
        }
        return if (succeed) Result.success()
        else Result.failure()
    }

    private fun uploadImg(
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
                // For example, 1572864 bytes gives "1.5 MB" and 1536 gives "1.5 KB"; under 1024
                // bytes the plain count has no unit.
                size >= 0x100000L -> String.format("%.1f MB", size.toDouble() / 0x100000L)
                size >= 0x400L -> String.format("%.1f KB", size.toDouble() / 0x400L)
                else -> size.toString()
            }
            val mr = "image/${ext.trim().lowercase()}".toMediaTypeOrNull()
            val f = file.asRequestBody(mr)
            val p = MultipartBody.Part.createFormData("file", file.name, f)
            // An empty text/plain part is sent alongside the file.
            val pp = "".toRequestBody("text/plain".toMediaTypeOrNull())
            ApiCaller.apiCall(
                api = {
                    ApiCaller.getApi().uploadFile(p, pp)
                }, then = {
                    it?.path?.let { p -> uploadedPaths.add(p) }
                    // Commit once every image has been uploaded
                    if (uploadedPaths.size == imagePaths.size) {
                        commit(continuation)
                    }
                }, fail = {
                    it?.message?.let { msg -> postToast(msg) }
                    resumeIfActive(continuation, false)
                })
        }
    }

    private fun commit(continuation: CancellableContinuation<Boolean>) {
        val req = ApplyRequest(0, text, uploadedPaths)
        CoroutineScope(Dispatchers.IO).launch {
            ApiCaller.apiCall(api = {
                ApiCaller.getApi().applyMember(req)
            }, then = {
                postToast("已收到您的解冻申诉，我们会尽快处理")
                resumeIfActive(continuation, true)
            }, fail = {
                it?.message?.let { msg -> postToast(msg) }
                resumeIfActive(continuation, false)
            })
        }
    }

    private inner class CompressCallback(
        val worker: IceApplyWorker,
        val continuation: CancellableContinuation<Boolean>
    ) : OnMultiCompressListener {
        override fun onStart() {
        }

        override fun onSuccess(files: MutableList<File>?) {
            files?.forEachIndexed { index, fl ->
                val path = worker.imagePaths[index]
                // The extension is the text after the last dot; a path with no dot yields the
                // whole path.
                val ext = path.substring(path.lastIndexOf(".") + 1).trim().lowercase()
                worker.uploadImg(fl, ext, continuation)
            }
        }

        override fun onError(e: Throwable?) {
            // One compression error fails the whole application.
            resumeIfActive(continuation, false)
        }
    }
}
