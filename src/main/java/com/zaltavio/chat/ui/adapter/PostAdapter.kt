/*
 * A multi-item adapter for posts with two helpers. bindLikes fills a post row's thumb and flower
 * counters and shows the like state. openImagePreview hands a post's image list to
 * PictureSelector's full-screen preview, using profileActivity as its context.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.Po
import com.zaltavio.base.view.voicerecord.PreviewEventListener
import com.zaltavio.chat.ColorRes
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.ui.activity.ProfileActivity
import com.zaltavio.chat.util.LinkTextUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class PostAdapter(
    list: List<Po> = emptyList()
) : BaseMultiItemAdapter<Po>(list) {

    /**
     * This is the only context given to PictureSelector in openImagePreview, and it is passed
     * through even when null.
     */
    var profileActivity: ProfileActivity? = null

    companion object {
        const val VIEW_TYPE_POST = 0
    }

    fun bindLikes(h: PostViewHolder, post: Po) {
        h.binding.tvLike.text = post.thumbs.toString()
        h.binding.tvFlower.text = post.flowers.toString()

        // Only hasThumbed == 1 counts as liked. Any other value, such as 0 or 2, gives gray text
        // and the plain icon.
        val color = context.resources.getColor(
            if (post.hasThumbed == 1) ColorRes.black else ColorRes.gray
        )
        h.binding.tvLike.setTextColor(color)
        h.binding.tvLikeImg.setImageResource(
            if (post.hasThumbed == 1) {
                DrawableRes.ic_like_done
            } else {
                DrawableRes.ic_like
            }
        )
    }

    fun openImagePreview(post: Po, pos: Int) {
        val medias = ArrayList<LocalMedia>()
        // Each image string becomes a LocalMedia path in the same order, so pos points at the
        // matching image.
        post.poImages.forEach { img ->
            val m = LocalMedia()
            m.path = img
            medias.add(m)
        }
        // The preview opens at index pos of medias; for example, pos 2 starts on the third image.
        PictureSelector.create(profileActivity as Context?)
            .openPreview()
            .setImageEngine(LinkTextUtil.defaultHandler)
            .isPreviewFullScreenMode(true)
            .isHidePreviewDownload(false)
            .setExternalPreviewEventListener(PreviewEventListener(5))
            .startActivityPreview(pos, false, medias)
    }
}
