/*
 * Binds Star feed items to a media card for a multi-item RecyclerView adapter. onCreate inflates
 * R.layout.item_star, looks up every child view by ID and wraps them in a MediaCardBinding held by
 * a StarItemViewHolder. onBind then fills that binding from the StarItem's Star: nickname,
 * relative time, avatar, optional voice clip, text, up to three images, up to five receiver
 * avatars and a receiver count line. Glide loads all images with the context of the wrapping
 * FeedAdapter, and image taps are passed back to FeedAdapter.previewStarImages.
 */
package com.zaltavio.chat.ui.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding2.MediaCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.Star
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.view.voicerecord.NetVoicePlayerView
import com.zaltavio.chat.R

/**
 * Hiển thị item Star trong danh sách
 */
class StarListAdapter(val adapter: FeedAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<AdapterItem, StarItemViewHolder> {
    /**
     * Holders are recycled, so each optional section sets visibility in both of its branches and
     * cannot keep state from an earlier item.
     */
    override fun onBind(
        holder: StarItemViewHolder,
        position: Int,
        item: AdapterItem?
    ) {
        // Only StarItem is handled; any other item, or null, leaves the holder showing whatever it
        // was last bound to.
        if(item is StarItem){
        val item: Star = item.star
        val b = holder.binding
        b.titleText.text = item.sparkText

        if(item.nickname.isNotEmpty()){
            b.subtitleText.text = item.nickname
        } else {
            b.subtitleText.text = ""
        }

        // Format time
        b.dateText.text = com.zaltavio.base.util.AppUtil.getRelativeTime(item.createTime)

        // Load avatar
        Glide.with(adapter.context)
            .load(item.avatar)
            .placeholder(com.zaltavio.chat.R.drawable.ic_avatar)
            .apply(RequestOptions.circleCropTransform())
            .override(
                AppUtil.dpToPx(40f),
                AppUtil.dpToPx(40f))
            .into(b.avatarView)


        val audioUrl = item.sparkAudio
        // The cast throws ClassCastException if the binding's voicePlayer view is not a
        // NetVoicePlayerView.
        val voicePlayer = b.voicePlayer as NetVoicePlayerView
        // A null or empty sparkAudio hides the player rather than handing it an unusable URL.
        if (!audioUrl.isNullOrEmpty()) {
            voicePlayer.visibility = View.VISIBLE
            voicePlayer.setAudioUrl(item.sparkAudio)
        } else {
            voicePlayer.visibility = View.GONE
        }

        // Hiện text nếu có
        val text = item.sparkText
        val tvContent = b.titleText
        if (!text.isNullOrEmpty()) {
            tvContent.visibility = View.VISIBLE
            tvContent.text = (item.sparkText)
        } else {
            tvContent.visibility = View.GONE
        }

        val detailsLayout = b.detailsLayout
        val card1= b.cardFirst
        val card2= b.cardSecond
        val card3= b.cardThird

        // Nếu có ảnh
        if (!item.sparkImages.isNullOrEmpty()) {
            detailsLayout.visibility = View.VISIBLE
            card1.visibility = View.VISIBLE
            // The number of images decides how many cards show: with 2 images, cards one and two
            // are visible and card three is gone.
            card2.visibility = if (item.sparkImages.size > 1) View.VISIBLE else View.GONE
            card3.visibility = if (item.sparkImages.size > 2) View.VISIBLE else View.GONE

            // Load ảnh
            Glide.with(adapter.context)
                .load(item.sparkImages[0])
                .placeholder(com.zaltavio.chat.R.drawable.logo_inside)

                .into(b.sectionOne as AppCompatImageView)
            // The size checks keep the index reads at 1 and 2 inside the list; any images after
            // the third are never loaded.
            if (item.sparkImages.size > 1) {
                Glide.with(adapter.context)
                    .load(item.sparkImages[1])
                    .placeholder(com.zaltavio.chat.R.drawable.logo_inside)

                    .into(b.sectionTwo as AppCompatImageView)
            }
            if (item.sparkImages.size > 2) {
                Glide.with(adapter.context)
                    .load(item.sparkImages[2])
                    .placeholder(com.zaltavio.chat.R.drawable.logo_inside)

                    .into(b.sectionThree as AppCompatImageView)
            }

            // Sự kiện click để mở fullscreen gallery
            card1.setOnClickListener {
                // Each card passes its own index, so the preview opens on the image that was
                // tapped.
                FeedAdapter.previewStarImages(adapter, item, 0)
            }
            card2.setOnClickListener {
                FeedAdapter.previewStarImages(adapter, item, 1)
            }
            card3.setOnClickListener {
                FeedAdapter.previewStarImages(adapter, item, 2)
            }
        } else {
            detailsLayout.visibility = View.GONE
        }

        // Avatar người nhận
        val avatarViews = listOf<AppCompatImageView>(
            b.coverImage,
            b.iconStart, b.iconEnd,
            b.iconTop, b.iconBottom
        )
        // Receiver avatars fill the five views in order. With 3 receiverAvatars the first three
        // views are shown and the last two are hidden. Avatars past the fifth are not displayed.
        for ((index, imageView) in avatarViews.withIndex()) {
            if (item.receiverAvatars.size > index) {
                imageView.visibility = View.VISIBLE
                Glide.with(adapter.context)
                    .load(item.receiverAvatars[index])
                    .placeholder(com.zaltavio.chat.R.drawable.ic_avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .override(
                        (30 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                        (30 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    )
                    .into(imageView)
            } else {
                imageView.visibility = View.GONE
            }
        }

        // Số người nhận
        val ratio = "${"\u5171"}${item.receiverCount}\u4eba\u6536\u5230\u4e86\u8be5\u7535\u6ce2"
        (b.ratioImage as AppCompatTextView).text = ratio

        // Thêm sự kiện click để mở chi tiết
        b.container.setOnClickListener(StarClickListener(adapter, item, 3))
    }}

    /**
     * The view is built by hand: inflate the layout, then resolve each required child. The first
     * missing ID aborts creation with an exception.
     */
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): StarItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself; parent is
        // passed only so the layout params are resolved.
        val view = LayoutInflater.from(context).inflate(R.layout.item_star, parent, false)
        // Thiếu view con nào thì báo lỗi kèm tên ID của nó
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar)
            ?: throw missingView(R.id.avatar)
        val avatar1 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar1)
            ?: throw missingView(R.id.avatar1)
        val avatar2 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar2)
            ?: throw missingView(R.id.avatar2)
        val avatar3 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar3)
            ?: throw missingView(R.id.avatar3)
        val avatar4 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar4)
            ?: throw missingView(R.id.avatar4)
        val avatar5 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.avatar5)
            ?: throw missingView(R.id.avatar5)
        val avatarHint = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.avatar_hint)
            ?: throw missingView(R.id.avatar_hint)
        // The layout's root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        val root = view as LinearLayout
        val detail = ViewBindings.findChildViewById<LinearLayout>(view, R.id.detail)
            ?: throw missingView(R.id.detail)
        val img1 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img1)
            ?: throw missingView(R.id.img1)
        val img2 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img2)
            ?: throw missingView(R.id.img2)
        val img3 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img3)
            ?: throw missingView(R.id.img3)
        val imgs1 = ViewBindings.findChildViewById<CardView>(view, R.id.imgs1)
            ?: throw missingView(R.id.imgs1)
        val imgs2 = ViewBindings.findChildViewById<CardView>(view, R.id.imgs2)
            ?: throw missingView(R.id.imgs2)
        val imgs3 = ViewBindings.findChildViewById<CardView>(view, R.id.imgs3)
            ?: throw missingView(R.id.imgs3)
        val llImgs = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llImgs)
            ?: throw missingView(R.id.llImgs)
        val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
            ?: throw missingView(R.id.tvContent)
        val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
            ?: throw missingView(R.id.tvName)
        val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tvTime)
            ?: throw missingView(R.id.tvTime)
        val voicePlayer = ViewBindings.findChildViewById<NetVoicePlayerView>(view, R.id.voicePlayer)
            ?: throw missingView(R.id.voicePlayer)

        // The arguments are positional, so their order must match MediaCardBinding's constructor
        // parameters exactly. Swapping two views of the same type would compile but bind the wrong
        // widgets.
        val binding = MediaCardBinding(
            root, avatar, avatar1, avatar2, avatar3, avatar4, avatar5, avatarHint, detail,
            img1, img2, img3, imgs1, imgs2, imgs3, llImgs, tvContent, tvName, tvTime, voicePlayer
        )
        return StarItemViewHolder(binding)
    }

}
