/*
 * Receives three kinds of picker results for InfoActivity and writes them into its view model and
 * binding. onResult takes the picked image, shows it in ivHead as a 48 dp circle, and starts a
 * Luban compression whose listener is a fresh instance of this class, so the compressed file's
 * path later replaces viewModel.hometown through onSuccess. onCityConfirm writes the chosen
 * region's labels to tvLive and its values to the view model. The remaining overrides are empty.
 */
package com.zaltavio.chat.ui.activity

import android.content.res.Resources
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zaltavio.chat.util.luban.CompressItem
import com.zaltavio.chat.util.luban.CompressListener
import com.zaltavio.chat.util.luban.Luban
import com.zaltavio.chat.worker.NonGifFilter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopupext.bean.City
import com.lxj.xpopupext.listener.CityPickerListener
import java.io.File

class AvatarPickCallback(val activity: InfoActivity, val mode: Int) : CompressListener, OnResultCallbackListener<LocalMedia>, CityPickerListener {

    override fun onStart() {
    }

    /**
     * Called by the compression started in onResult; a null file leaves hometown at the
     * uncompressed path set there.
     */
    override fun onSuccess(file: File?) {
        activity.run {
            file?.let {
                viewModel.hometown = it.path
            }
        }
    }

    override fun onCancel() {
    }

    override fun onCityChange(province: City, city: City, area: City) {
    }

    override fun onCityConfirm(province: City, city: City, area: City, v: View) {
        activity.run {
            binding.tvLive.text = "${province.label} ${city.label} ${area.label}"
            viewModel.apply {
                // A level with nothing to pick has an empty value and stays unset (-1).
                this.province = province.value.toIntOrNull() ?: -1
                this.city = city.value.toIntOrNull() ?: -1
                district = area.value.toIntOrNull() ?: -1
            }
        }
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        activity.run {
            val media: LocalMedia? = result[0]
            viewModel.hometown = media?.availablePath ?: ""
            // Converts 48 dp to pixels with rounding: at a density of 3.0, 48 * 3.0 + 0.5 = 144.5,
            // which truncates to 144.
            val scale: Float = Resources.getSystem().displayMetrics.density
            val width = (48 * scale + 0.5f).toInt()
            val height = (48 * scale + 0.5f).toInt()
            Glide.with(this)
                    .load(viewModel.hometown)
                    .apply(RequestOptions.circleCropTransform())
                    .override(width, height)
                    .into(binding.ivHead)
            val builder = Luban.with(this)
            builder.streamProviders.add(CompressItem(viewModel.hometown, 1))
            builder.ignoreSize = 100
            builder.compressionPredicate = NonGifFilter.FILTER_FIRST
            builder.compressListener = AvatarPickCallback(activity, 0)
            builder.launch()
        }
    }


}
