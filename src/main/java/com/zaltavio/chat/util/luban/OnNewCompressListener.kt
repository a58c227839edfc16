package com.zaltavio.chat.util.luban

import java.io.File

/**
 * Like OnCompressListener, and also told the source path of each image.
 */
interface OnNewCompressListener {
    fun onStart()

    fun onSuccess(source: String, file: File)

    fun onError(source: String, e: Throwable)
}
