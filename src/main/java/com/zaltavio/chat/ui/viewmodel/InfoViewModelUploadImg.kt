/*
 * Resolves the avatar source to a local file, posting it as multipart form data under the field
 * file, alongside the fixed user_avatar directory part. A raw resource Uri is first copied into
 * the cache dir so it has a real path. On success the returned url and path go into signature and
 * avatar before doCommit runs with the same onConfirm.
 */
package com.zaltavio.chat.ui.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zaltavio.base.net.ApiCaller
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads the avatar as a multipart file, stores its url and path, then commits the profile
 * through doCommit. A failed upload reports onConfirm(false, message).
 */
fun InfoViewModel.uploadImg(pathLocal: String, context: Context, onConfirm: (Boolean, String) -> Unit
    ) {
    viewModelScope.launch {
        var finalLocalPath = pathLocal
        // Raw resources have no file path, so copy them into the cache dir before uploading
        if (pathLocal.startsWith("android.resource://")) {
            try {
                val uri = Uri.parse(pathLocal)
                // getIdentifier returns 0 when no raw resource has that name, and resId is null
                // when the Uri has no last segment.
                val resId = uri.lastPathSegment?.let {
                    context.resources.getIdentifier(it, "raw", context.packageName)
                }
                if (resId != 0 && resId != null) {
                    val dest = File(context.cacheDir, "${uri.lastPathSegment}.png")
                    val src = context.resources.openRawResource(resId)
                    src.use { i ->
                        FileOutputStream(dest).use { o -> i.copyTo(o) }
                    }
                    finalLocalPath = dest.absolutePath
                }
            } catch (e: Exception) {
                // When the copy fails, finalLocalPath keeps the original Uri string.
                e.printStackTrace()
            }
        }
        val file = File(finalLocalPath)
        // The lowercased extension builds the media type, so photo.JPG is sent as image/jpg.
        val extension = file.extension.lowercase()
        val requestFile = file.asRequestBody("image/$extension".toMediaTypeOrNull())

        val body = MultipartBody.Part.createFormData(
            "file",
            file.name,
            requestFile
        )

        val dirRb = "user_avatar".toRequestBody("text/plain".toMediaTypeOrNull())

        ApiCaller.apiCall(
            {
                ApiCaller.getApi().uploadFile(body, dirRb)
            },
            onSuccess = {
                signature = it?.url ?: ""
                avatar = it?.path ?: ""
                doCommit(onConfirm)
            },
            onList = { onConfirm(false, it?.message ?: "") },
            onException = { onConfirm(false, it) }
        )
    }
}
