/*
 * Binds each post row of PoAdapter: fills text, avatar and up to four image cards from the Po, and
 * installs fresh click listeners on each bind of a non-null post. Like and flower taps go to two
 * PoActionListener instances, each holding its own Ref.IntRef seeded from the post, and
 * bindActions then paints the counts. Every view type is created from the same MediaCardBinding
 * layout, so onBind can cast any holder to PoViewHolder.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import binding2.MediaCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.Po
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.view.AspectRatioImageView
import com.zaltavio.chat.DrawableRes
import kotlin.jvm.internal.Ref

// 多类型 Adapter 监听器
class PoAdapterListener(val adapter: PoAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<Po, RecyclerView.ViewHolder> {
    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: Po?) {
        val vh = holder as PoViewHolder
        val po = item
        // A null item returns before any view is touched, so the row keeps whatever it last
        // showed.
        if (po == null) return
        val binding = vh.binding

        // 1. 基础信息绑定
        binding.titleText.text = po.poText
        // Both branches set the text, so a recycled row never keeps the previous post's nickname.
        if (po.nickname.isNotEmpty()) {
            (binding.sectionTwo as TextView).text = po.nickname
        } else {
            (binding.sectionTwo as TextView).text = ""
        }
        (binding.voicePlayer as TextView).text = AppUtil.getRelativeTime(po.createdTime)

        // 2. 点击事件
        binding.sectionThree.setOnClickListener(MemberActionClickListener(adapter, po, 0))
        // New refs on each bind, so a recycled row never carries another post's running count.
        var thumbsRef = Ref.IntRef()
        thumbsRef.element = po.thumbs
        // Argument order picks the mode: ref before adapter makes a like listener, adapter before
        // ref a flower listener.
        binding.iconBottom.setOnClickListener(
            PoActionListener(po, thumbsRef, adapter, vh)
        )
        val flowersRef = Ref.IntRef()
        flowersRef.element = po.flowers
        binding.iconTop.setOnClickListener(
            PoActionListener(po, adapter, flowersRef, vh)
        )

        binding.container.setOnClickListener(MemberActionClickListener(po, adapter, 3))
        binding.detailsLayout.setOnClickListener(MemberActionClickListener(po, adapter, 4))

        // 刷新点赞数、送花数和点赞状态
        PoAdapter.bindActions(adapter, vh, po)

        // 加载头像
        Glide.with(adapter.context)
            .load(po.avatar)
            .placeholder(DrawableRes.ic_avatar)
            .apply(RequestOptions.circleCropTransform())
            .override(AppUtil.dpToPx(40f), AppUtil.dpToPx(40f))
            .into(binding.avatarView)
        binding.avatarView.setOnClickListener(MemberActionClickListener(adapter, po, 5))
        binding.sectionTwo.setOnClickListener(MemberActionClickListener(adapter, po, 6))

        // 3. 图片相关逻辑，最多显示四张
        val listPicturePath = po.poImages
        // Cards two to four are hidden first because views are recycled; each one is shown again
        // only when the post has enough images.
        val cardFirst: View = binding.cardFirst
        val cardSecond: View = binding.cardSecond
        cardSecond.visibility = View.GONE
        val cardThird: View = binding.cardThird
        cardThird.visibility = View.GONE
        val cardFour = binding.sectionOne as CardView
        cardFour.visibility = View.GONE
        if (listPicturePath != null && listPicturePath.isNotEmpty()) {
            cardFirst.visibility = View.VISIBLE
            Glide.with(adapter.context)
                .load(listPicturePath[0])
                .placeholder(DrawableRes.logo_inside)
                .into(binding.ratioImage as AspectRatioImageView)
            cardFirst.setOnClickListener(MemberActionClickListener(adapter, po, 7))

            // With three images, listImage is 3, so cards one to three show and the fourth stays
            // hidden; images beyond the fourth are never shown here.
            var listImage = if (listPicturePath.isNotEmpty()) {
                listPicturePath.size
            } else {
                0
            }

            if (listImage > 1) {
                cardSecond.visibility = View.VISIBLE
                Glide.with(adapter.context)
                    .load(listPicturePath[1])
                    .placeholder(DrawableRes.logo_inside)
                    .into(binding.coverImage)
                binding.coverImage.setOnClickListener(MemberActionClickListener(adapter, po, 8))
            }
            if (listImage > 2) {
                cardThird.visibility = View.VISIBLE
                Glide.with(adapter.context)
                    .load(listPicturePath[2])
                    .placeholder(DrawableRes.logo_inside)
                    .into(binding.iconStart)
                binding.iconStart.setOnClickListener(MemberActionClickListener(adapter, po, 1))
            }
            if (listImage > 3) {
                cardFour.visibility = View.VISIBLE
                Glide.with(adapter.context)
                    .load(listPicturePath[3])
                    .placeholder(DrawableRes.logo_inside)
                    .into(binding.iconEnd)
                binding.iconEnd.setOnClickListener(MemberActionClickListener(adapter, po, 2))
            }
        } else {
            // A null or empty image list hides the first card too, leaving no image area.
            cardFirst.visibility = View.GONE
        }
    }

    /**
     * viewType is ignored; every type inflates MediaCardBinding without attaching it to parent,
     * which RecyclerView does itself.
     */
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = MediaCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return PoViewHolder(binding)
    }
}
