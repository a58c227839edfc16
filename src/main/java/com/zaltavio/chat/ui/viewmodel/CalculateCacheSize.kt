/*
 * Sums the lengths of every file under Glide's photo cache directory on the IO dispatcher. It
 * formats the total with one decimal and a B, KB, MB or GB unit, then passes that string to the
 * callback.
 */
package com.zaltavio.chat.ui.viewmodel

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun calculateCacheSizeAndReport(
    context: Context,
    callback: (String) -> Unit,
) {
    val size = withContext(Dispatchers.IO) {
        val cacheDir = Glide.getPhotoCacheDir(context) ?: return@withContext 0L
        if (cacheDir.exists()) {
            cacheDir.walkTopDown()
                .filter { it.isFile }
                .sumOf { it.length() }
        } else {
            0L
        }
    }
    val units = arrayOf("B", "KB", "MB", "GB")
    val formatted = if (size <= 0) "0B"
    else {
        var s = size.toDouble()
        var i = 0
        // For example, 1,572,864 bytes divides to 1536 and then to 1.5, giving "1.5MB".
        while (s > 1024 && i < units.size - 1) {
            s /= 1024
            i++
        }
        "%.1f%s".format(s, units[i])
    }
    callback(formatted)
}
