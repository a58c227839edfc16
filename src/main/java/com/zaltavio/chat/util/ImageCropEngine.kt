package com.zaltavio.chat.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine

/**
 * Avatar crop for PictureSelector: keeps the centred square of the picked image, writes it as a
 * JPEG to destinationUri and hands the result back to the picker as its crop screen would.
 */
class ImageCropEngine : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val resolver = fragment.requireContext().contentResolver
        val source = resolver.openInputStream(srcUri)?.use { BitmapFactory.decodeStream(it) }
        if (source == null) {
            // An unreadable image is reported as a crop error, so the picker keeps the original.
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, Intent())
            return
        }
        val side = minOf(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        resolver.openOutputStream(destinationUri)?.use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        fragment.onActivityResult(
            requestCode, Activity.RESULT_OK, Intent()
                .putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side)
        )
    }
}
