package com.zaltavio.chat.util.luban

import java.io.File

/**
 * Told when Luban starts, then once: all the files in the order they were loaded, or the first
 * error, after which the rest are not compressed.
 */
interface OnMultiCompressListener {
    fun onStart()

    fun onSuccess(files: MutableList<File>?)

    fun onError(e: Throwable?)
}
