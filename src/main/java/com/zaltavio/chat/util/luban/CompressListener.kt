package com.zaltavio.chat.util.luban

import java.io.File

/**
 * Told when Luban starts and of each image's file; an image that can't be compressed is not
 * reported.
 */
interface CompressListener {
    fun onStart()

    fun onSuccess(file: File?)
}
