/*
 * Acts as PictureSelector's image engine by loading pictures through Glide, and also as its
 * external preview event listener. Every loading method returns early when ActivityCompatHelper
 * rejects the context, so no Glide request is started for it. The companion turns plain paths into
 * preview media and opens the selector's preview screen. It also inflates a two-button confirm
 * dialog whose controls are wired to DialogButtonListener and DialogDismissListener.
 */
package com.zaltavio.base.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.zaltavio.base.R

class UiHelper : ImageEngine, OnExternalPreviewEventListener {
    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int,
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // override caps the decode size at maxWidth by maxHeight instead of using the view's
        // measured size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Requests 180 by 180, and sizeMultiplier 0.5 scales that to about 90 by 90; CenterCrop
        // fills that square before RoundedCorners rounds it with an 8 pixel radius, so the order
        // of the two transforms matters.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    override fun loadGridImage(context: Context?, url: String?, imageView: ImageView?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid cells get a 200 by 200 center-cropped image, larger than the album cover and with
        // no rounding.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    /**
     * Pairs with resumeRequests; requests paused here stay paused until that method is called for
     * the same context.
     */
    override fun pauseRequests(context: Context?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }

    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
        return true
    }

    override fun onPreviewDelete(position: Int) {

    }

    companion object {
        @JvmStatic
        fun previewImages(item: Array<String>, default: Int, context: Context) {
            // Each path becomes a LocalMedia with only its path set; an empty array results in an
            // empty list being passed to the preview.
            val result = java.util.ArrayList<LocalMedia>()
            for (i in item.indices) {
                val media = LocalMedia()
                media.path = item[i]
                result.add(media)
            }
            // default is the index of the first image shown; the engine comes from
            // AppUtil.uiHelper, while a new UiHelper handles preview events.
            PictureSelector.create(context).openPreview().setImageEngine(AppUtil.uiHelper)
                .isPreviewFullScreenMode(true)
                .isHidePreviewDownload(false)
                .setExternalPreviewEventListener(UiHelper()).startActivityPreview(default,false,result)

        }
        fun showConfirmDialog(
            context: Context,
            onConfirm: () -> Unit,
            onCancel: () -> Unit,
            content: String,
            title: String? = "提示",
            confirm: String = "确定",
            cancel: String = "取消"
        ) {
            // 创建Dialog
            val dialog = Dialog(context)
            val inflater = LayoutInflater.from(context)
            // Inflated with a null parent, so the root's layout params are not applied; the window
            // size is therefore set explicitly afterwards.
            val view = inflater.inflate(R.layout.dialog_common, null)

            // 设置Dialog内容视图
            dialog.setContentView(view)

            // 设置Dialog宽高
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // 背景透明
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 获取控件
            val btnOk = view.findViewById<Button>(R.id.btnOk)
            // Each lookup expects dialog_common to define this id; ivCancel is a second way to
            // close the dialog besides btnCancel.
            val ivCancel = view.findViewById<ImageView>(R.id.ivCancel)
            val btnCancel = view.findViewById<Button>(R.id.btnCancel)
            val tvInfo = view.findViewById<TextView>(R.id.tvInfo)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

            // A null title shows the default one.
            tvTitle.text = title ?: "提示"
            // 设置文本
            tvInfo.text = content

            // 设置按钮文本
            btnOk.text = confirm
            btnCancel.text = cancel

            // 按钮点击事件
            btnOk.setOnClickListener(DialogButtonListener(onConfirm, dialog, 0))
            // Confirm and cancel each run their own callback before dismissing; because the dialog
            // is cancelable, the back key closes it without running either callback.
            btnCancel.setOnClickListener(DialogButtonListener(onCancel, dialog, 1))
            // The close icon only dismisses, so onCancel does not run when the user leaves this
            // way.
            ivCancel.setOnClickListener(DialogDismissListener(dialog, 0))

            // 设置Dialog可取消
            dialog.setCancelable(true)
            // 显示Dialog
            dialog.show()
        }


    }
}
