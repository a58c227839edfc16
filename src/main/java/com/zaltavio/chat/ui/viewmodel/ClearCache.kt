/*
 * Clears Glide's disk cache, then deletes the photo cache directory if it exists, all on the IO
 * dispatcher. It reports true, or false if either step throws an Exception.
 */
package com.zaltavio.chat.ui.viewmodel

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearCacheAndReport(
    context: Context,
    callback: (Boolean) -> Unit,
) {
    val success = withContext(Dispatchers.IO) {
        try {
            Glide.get(context).clearDiskCache()
            Glide.getPhotoCacheDir(context)?.takeIf { it.exists() }?.deleteRecursively()
            true
        } catch (e: Exception) {
            false
        }
    }
    callback(success)
}
