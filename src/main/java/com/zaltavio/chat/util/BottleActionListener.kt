/*
 * Handles a click on a bottle: mode 0 opens ProfileActivity for the bottle's member, and any other
 * mode opens a full-screen PictureSelector preview of the bottle's sparkImages. Modes 1, 2 and
 * every other value differ only in the index the preview opens on: 0, 1 and 2. The image list is
 * rebuilt from the bottle on each click, so the preview shows the contents of sparkImages at the
 * moment of the click.
 */
package com.zaltavio.chat.util

import android.content.Context
import android.content.Intent
import android.view.View
import com.zaltavio.base.net.Bottle
import com.zaltavio.base.view.voicerecord.PreviewEventListener
import com.zaltavio.chat.ui.activity.ProfileActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class BottleActionListener(
    private val bottle: Bottle,
    private val context: Context,
    private val mode: Int
) : View.OnClickListener {
    /**
     * Takes the context first and fixes mode at 0, so this listener always opens the profile.
     */
    constructor(context: Context, bottle: Bottle) : this(bottle, context, 0)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val intent = Intent(context, ProfileActivity::class.java)
                // The member id is sent under the "user_id" key, and the receiving screen has to
                // read that same key.
                intent.putExtra("user_id", bottle.memberId)
                context.startActivity(intent)
            }

            1 -> {
                // 展示图片
                val idx = 0
                // Each image string becomes the path of a new LocalMedia, in sparkImages order, so
                // preview index idx is the same position in sparkImages.
                val medias = ArrayList<LocalMedia>()
                for(image in bottle.sparkImages){
                    val localMedia = LocalMedia()
                    localMedia.path = image
                    medias.add(localMedia)
                }
                PictureSelector.create(context)
                    .openPreview()
                    .setImageEngine(LinkTextUtil.defaultHandler)
                    .isPreviewFullScreenMode(true)
                    .isHidePreviewDownload(false)
                    .setExternalPreviewEventListener(
                        PreviewEventListener(
                            8
                        )
                    )
                    .startActivityPreview(idx, false, medias)
            }

            2 -> {
                // Same preview as mode 1, but it opens on index 1, the second image.
                val idx = 1
                val medias = ArrayList<LocalMedia>()
                for(image in bottle.sparkImages){
                    val localMedia = LocalMedia()
                    localMedia.path = image
                    medias.add(localMedia)
                }
                PictureSelector.create(context)
                    .openPreview()
                    .setImageEngine(LinkTextUtil.defaultHandler)
                    .isPreviewFullScreenMode(true)
                    .isHidePreviewDownload(false)
                    .setExternalPreviewEventListener(
                        PreviewEventListener(
                            8
                        )
                    )
                    .startActivityPreview(idx, false, medias)
            }

            else -> {
                // Any mode other than 0, 1 or 2 lands here and opens the preview on index 2, the
                // third image.
                val idx = 2
                val medias = ArrayList<LocalMedia>()
                for(image in bottle.sparkImages){
                    val localMedia = LocalMedia()
                    localMedia.path = image
                    medias.add(localMedia)
                }
                PictureSelector.create(context)
                    .openPreview()
                    .setImageEngine(LinkTextUtil.defaultHandler)
                    .isPreviewFullScreenMode(true)
                    .isHidePreviewDownload(false)
                    .setExternalPreviewEventListener(
                        PreviewEventListener(
                            8
                        )
                    )
                    .startActivityPreview(idx, false, medias)
            }
        }
    }
}
