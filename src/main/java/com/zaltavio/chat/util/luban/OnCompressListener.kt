package com.zaltavio.chat.util.luban

import java.io.File

/**
 * Told when Luban starts, then of each image in turn: its file, or why it can't be compressed.
 */
interface OnCompressListener {
    fun onStart() {}

    fun onSuccess(file: File)

    fun onError(e: Throwable)
}
