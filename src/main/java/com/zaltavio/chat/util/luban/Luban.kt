package com.zaltavio.chat.util.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's image compressor. Each loaded image is decoded with the inSampleSize that brings its
 * long side under twice [MAX_SIDE], turned upright by its EXIF orientation, and written as a JPEG
 * of [quality] to the cache dir. Images the predicate rejects and files of at most [ignoreSize] KB
 * are handed back as they are.
 */
class Luban private constructor(private val context: Context) {
    /** The loaded images, in order. */
    val streamProviders = ArrayList<CompressItem>()

    /** Files of at most this many KB are not compressed. */
    var ignoreSize = 100

    /** JPEG quality of the compressed files, 0 to 100. */
    var quality = 60

    /** Images it rejects are not compressed; null compresses all. */
    var compressionPredicate: CompressionPredicate? = null

    /** An OnCompressListener, OnNewCompressListener, OnMultiCompressListener or CompressListener. */
    var compressListener: Any? = null

    fun load(paths: List<String>) = apply {
        paths.forEach { streamProviders.add(CompressItem(it, streamProviders.size)) }
    }

    fun ignoreBy(size: Int) = apply { ignoreSize = size }

    fun filter(predicate: CompressionPredicate) = apply { compressionPredicate = predicate }

    fun setCompressListener(listener: OnCompressListener) = apply { compressListener = listener }

    fun setCompressListener(listener: OnNewCompressListener) = apply { compressListener = listener }

    fun setCompressListener(listener: OnMultiCompressListener) = apply { compressListener = listener }

    /**
     * Compresses the loaded images one after another off the calling thread, and tells the
     * listener from there.
     */
    fun launch() {
        val listener = compressListener
        val items = streamProviders.toList()
        CoroutineScope(Dispatchers.IO).launch {
            when (listener) {
                is OnCompressListener -> listener.onStart()
                is OnNewCompressListener -> listener.onStart()
                is OnMultiCompressListener -> listener.onStart()
                is CompressListener -> listener.onStart()
            }
            val files = ArrayList<File>()
            for (item in items) {
                val source = item.path.orEmpty()
                val file = try {
                    compress(source)
                } catch (e: Exception) {
                    when (listener) {
                        is OnCompressListener -> listener.onError(e)
                        is OnNewCompressListener -> listener.onError(source, e)
                        is OnMultiCompressListener -> {
                            listener.onError(e)
                            return@launch
                        }
                    }
                    continue
                }
                when (listener) {
                    is OnCompressListener -> listener.onSuccess(file)
                    is OnNewCompressListener -> listener.onSuccess(source, file)
                    is OnMultiCompressListener -> files.add(file)
                    is CompressListener -> listener.onSuccess(file)
                }
            }
            (listener as? OnMultiCompressListener)?.onSuccess(files)
        }
    }

    /** The file to hand back for [path]: the file itself when it is kept, else its compressed copy. */
    private fun compress(path: String): File {
        val source = File(path)
        if (!source.isFile) throw FileNotFoundException(path)
        if (compressionPredicate?.accept(path) == false || source.length() <= ignoreSize * 1024L) {
            return source
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val longSide = maxOf(options.outWidth, options.outHeight)
        if (longSide <= 0) throw IOException("Not an image: $path")
        // Halved until the long side is under twice MAX_SIDE: 4000 px gives 2, so 2000 px.
        var sampleSize = 1
        while (longSide / (sampleSize * 2) >= MAX_SIDE) sampleSize *= 2
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        var bitmap = BitmapFactory.decodeFile(path, options) ?: throw IOException("Can't decode $path")
        // The decoded pixels ignore the EXIF orientation and the JPEG written below has none, so
        // a photo taken sideways is turned here.
        val degrees = ExifInterface(path).rotationDegrees
        if (degrees != 0) {
            val matrix = Matrix()
            matrix.postRotate(degrees.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        val dir = File(context.cacheDir, "luban")
        dir.mkdirs()
        val out = File.createTempFile("luban_", ".jpg", dir)
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        bitmap.recycle()
        return out
    }

    companion object {
        /** The long side a compressed image is brought near, in pixels. */
        const val MAX_SIDE = 1280

        fun with(context: Context) = Luban(context)
    }
}
