/*
 * Multi-type adapter for a feed of AdapterItem rows, with companion helpers for binding and user
 * actions. The helpers take the adapter as a parameter and use its activity and context. Because
 * activity is lateinit, it must be assigned before any image preview or minor check runs. Image
 * previews turn a post's or star's image paths into LocalMedia and open the picture selector at
 * the tapped index. bindTabState and bindPoLikes set colours, bold text, icons and indicator
 * visibility from the tab index or the like state.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.Po
import com.zaltavio.base.net.Star
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.view.voicerecord.PreviewEventListener
import com.zaltavio.chat.R
import com.zaltavio.chat.util.LinkTextUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

/**
 * 朋友圈
 */
class FeedAdapter constructor(data: List<AdapterItem> = listOf()) :
    BaseMultiItemAdapter<AdapterItem>(data) {
    companion object {
        const val VIEW_TYPE_DEFAULT = 0

        /**
         * Each path in poImages becomes one LocalMedia, in order. position indexes into that list,
         * so it has to be a valid index into poImages.
         */
        fun previewPoImages(feedAdapter: FeedAdapter, po: Po, position: Int) {
            val images = arrayListOf<LocalMedia>().apply {
                po.poImages.forEach {
                    add(LocalMedia().apply { path = it })
                }
            }
            feedAdapter.openPreview2(position, images)
        }

        /**
         * Works like previewPoImages but reads the star's sparkImages list.
         */
        fun previewStarImages(feedAdapter: FeedAdapter, s: Star, position: Int) {
            val images = arrayListOf<LocalMedia>().apply {
                s.sparkImages.forEach {
                    add(LocalMedia().apply { path = it })
                }
            }
            feedAdapter.openPreview2(position, images)
        }

        /**
         * Returns the kid_status flag unchanged, because apply returns its receiver. When the flag
         * is true, it also shows a short toast on the activity. Throws if DataStoreUtil has not
         * been initialised.
         */
        fun isMinorBlocked(feedAdapter: FeedAdapter): Boolean {
            val dataStore = DataStoreUtil.instance
                ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
            return (dataStore.getBoolean("kid_status")).apply {
                if (this@apply) {
                    Toast.makeText(
                        feedAdapter.activity,
                        "抱歉，本平台只对成年人开放",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        /**
         * tab 0 highlights the first tab, and any other value highlights the second. The selected
         * tab gets black, fake-bold text and a visible indicator. The other tab gets light gray,
         * normal-weight text and an INVISIBLE indicator, which keeps its layout space. tvEmpty
         * also switches to the hint for the chosen tab.
         */
        fun bindTabState(feedAdapter: FeedAdapter, holder: StarViewHolder, tab: Int) {
            if (tab == 0) {
                holder.binding.tvFirstTab.setTextColor(
                    feedAdapter.context.resources.getColor(
                        R.color.black,
                        null
                    )
                )
                holder.binding.tvFirstTab.paint.isFakeBoldText = true
                holder.binding.firstTabIndicator.visibility = View.VISIBLE
                holder.binding.tvSecondTab.setTextColor(
                    feedAdapter.context.resources.getColor(
                        R.color.light_gray,
                        null
                    )
                )
                holder.binding.tvSecondTab.paint.isFakeBoldText = false
                holder.binding.secondTabIndicator.visibility = View.INVISIBLE
                holder.binding.tvEmpty.text = "暂无动态，去发个动态试试吧～"
            } else {
                holder.binding.tvSecondTab.setTextColor(
                    feedAdapter.context.resources.getColor(
                        R.color.black,
                        null
                    )
                )
                holder.binding.tvSecondTab.paint.isFakeBoldText = true
                holder.binding.secondTabIndicator.visibility = View.VISIBLE
                holder.binding.tvFirstTab.setTextColor(
                    feedAdapter.context.resources.getColor(
                        R.color.light_gray,
                        null
                    )
                )
                holder.binding.tvFirstTab.paint.isFakeBoldText = false
                holder.binding.firstTabIndicator.visibility = View.INVISIBLE
                holder.binding.tvEmpty.text = "你还没发过电波哦～"
            }
        }

        /**
         * hasThumbed == 1 counts as liked and gives black count text and the filled icon. Any
         * other value, such as 0, gives gray text and the plain icon. The thumbs and flowers
         * counts are shown as raw integers.
         */
        fun bindPoLikes(po: Po, x: ItemViewHolder, feedAdapter: FeedAdapter) {
            x.binding.tvLike.text = po.thumbs.toString()
            x.binding.tvFlower.text = po.flowers.toString()
            x.binding.tvLike.setTextColor(
                feedAdapter.context.resources.getColor(
                    if (po.hasThumbed == 1) R.color.black else R.color.gray,
                    null
                )
            )
            if (po.hasThumbed == 1) {
                x.binding.tvLikeImg.setImageResource(R.drawable.ic_like_done)
            } else {
                x.binding.tvLikeImg.setImageResource(R.drawable.ic_like)
            }
        }
    }

    /**
     * Must be set before openPreview2 or isMinorBlocked run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity

    var footerView: LinearLayout? = null
    /**
     * The header row's empty-list hint, set when the header binds with no rows below it.
     */
    var emptyLayout: LinearLayout? = null
    var hasMore: Boolean = false

    /**
     * lateinit, so invoking it before assignment throws.
     */
    lateinit var clickListener: ((Int) -> Unit)
    var itemType = -1

    /**
     * Opens the picture selector's full-screen external preview of images, starting at position.
     * The download option is left visible, LinkTextUtil.defaultHandler is the image engine, and
     * PreviewEventListener(3) receives preview events.
     */
    fun openPreview2(position: Int, images: ArrayList<LocalMedia>) {
        PictureSelector.create(activity as Context)
            .openPreview()
            .setImageEngine(LinkTextUtil.defaultHandler)
            .isPreviewFullScreenMode(true)
            .isHidePreviewDownload(false)
            .setExternalPreviewEventListener(PreviewEventListener(3))
            .startActivityPreview(position, false, images)
    }

}
