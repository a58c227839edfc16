/*
 * Binds one post row in the feed: the post text, a date badge, like and flower actions, a delete
 * menu and up to four image thumbnails. onCreate inflates the row layout and resolves every child
 * view into an ItemEventBinding, throwing if any is absent. onBind then fills that binding for
 * each PoItem. Holders are recycled, so onBind sets the visibility of each optional part on every
 * call, not only when showing it. Click listeners are built fresh on each bind and carry the
 * adapter so they can reach its context and helpers.
 */
package com.zaltavio.chat.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import binding2.ItemEventBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.view.AspectRatioImageView
import com.zaltavio.chat.R
import kotlin.jvm.internal.Ref

class EventItemBinder(private val adapter: FeedAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<AdapterItem, ItemViewHolder> {
    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder, position: Int, item: AdapterItem?) {
        // Items of any other type leave the holder untouched.
        if (item is PoItem) {
            holder.binding.tvContent.text = item.po.poText
            // Only the row at adapter position 1 shows the section title; every other row hides
            // it, which also clears a title left over from a recycled holder.
            holder.binding.title.visibility = if (position == 1) View.VISIBLE else View.GONE
            holder.binding.ivRight.setOnClickListener(PostDeleteClickListener(item.po, holder, adapter))

            val po = item.po

            // Posts from today show the time in the smaller text size with a fixed label. Posts
            // from other days show the day of month in the larger size, with the month number and
            // its suffix. Both branches set the size because a recycled holder may still carry the
            // other one.
            if (AppUtil.isSameDay(po.createdTime)) {
                holder.binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                holder.binding.tvDay.text = AppUtil.formatDateTime(po.createdTime, "HH:mm")
                holder.binding.tvMonth.text = "今天"
            } else {
                holder.binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
                holder.binding.tvDay.text = AppUtil.formatDateTime(po.createdTime, "dd")
                holder.binding.tvMonth.text = AppUtil.formatDateTime(po.createdTime, "M") + "月"
            }


            // IntRef gives the like listener a mutable counter seeded from po.thumbs instead of a
            // plain Int value.
            val count = Ref.IntRef().apply { element = po.thumbs }
            holder.binding.tvLikeImg.setOnClickListener(PoActionListener(adapter, po, count, holder))
            FeedAdapter.bindPoLikes(po, holder, adapter)

            holder.binding.tvFlowerImg.setOnClickListener(NavClickListener(adapter, 3))


            // At most four thumbnails are bound; images past index 3 are not shown in the row.
            if (po.poImages.isNotEmpty()) {
                holder.binding.imgs.visibility = View.VISIBLE

                Glide.with(adapter.context)
                    .load(po.poImages[0])
                    .placeholder(R.drawable.logo_inside)
                    .into(holder.binding.img)
                // This listener sits on the first card itself, while the later ones sit on the
                // inner image views.
                holder.binding.imgs.setOnClickListener(PostImageClickListener(adapter, po, 0))

                // Shadows the like counter inside this block and counts only images.
                val count = po.poImages.size
                // All three extra cards are hidden first so thumbnails from a recycled holder's
                // previous post do not linger. With three images, count is 3: the checks for more
                // than 1 and more than 2 pass and show imgs1 and imgs2, while imgs3 stays hidden.
                holder.binding.imgs1.visibility = View.GONE
                holder.binding.imgs2.visibility = View.GONE
                holder.binding.imgs3.visibility = View.GONE

                if (count > 1) {
                    holder.binding.imgs1.visibility = View.VISIBLE
                    Glide.with(adapter.context)
                        .load(po.poImages[1])
                        .placeholder(R.drawable.logo_inside)
                        .into(holder.binding.img1)
                    holder.binding.img1.setOnClickListener(PostImageClickListener(adapter, po, 1))
                }

                if (count > 2) {
                    holder.binding.imgs2.visibility = View.VISIBLE
                    Glide.with(adapter.context)
                        .load(po.poImages[2])
                        .placeholder(R.drawable.logo_inside)
                        .into(holder.binding.img2)
                    holder.binding.img2.setOnClickListener(PostImageClickListener(adapter, po, 2))
                }

                if (count > 3) {
                    holder.binding.imgs3.visibility = View.VISIBLE
                    Glide.with(adapter.context)
                        .load(po.poImages[3])
                        .placeholder(R.drawable.logo_inside)
                        .into(holder.binding.img3)
                    holder.binding.img3.setOnClickListener(PostImageClickListener(adapter, po, 3))
                }
            } else {
                // With no images, only the first card is hidden.
                holder.binding.imgs.visibility = View.GONE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_event, parent, false)
        // id always holds the view being looked up, so when a lookup returns null the thrown error
        // names that view.
        var id = R.id.img
        // Any null lookup leaves this block through return@run; only when every view is found does
        // the function return from inside it.
        run {
            val img = ViewBindings.findChildViewById<AspectRatioImageView>(view, id) ?: return@run
            id = R.id.img1
            val img1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.img2
            val img2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.img3
            val img3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.imgs
            val imgs = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.imgs1
            val imgs1 = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.imgs2
            val imgs2 = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.imgs3
            val imgs3 = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.iv_right
            val ivRight = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvContent
            val tvContent = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvDay
            val tvDay = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvFlower
            val tvFlower = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvFlowerImg
            val tvFlowerImg = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.tvLike
            val tvLike = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvLikeImg
            val tvLikeImg = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.tvMonth
            val tvMonth = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root must be a LinearLayout, otherwise this cast throws ClassCastException
            // rather than the missing-view error.
            val itemBinding = ItemEventBinding(
                view as LinearLayout, img,
                img1, img2, img3, imgs, imgs1,
                imgs2, imgs3, ivRight, title, tvContent,
                tvDay, tvFlower, tvFlowerImg, tvLike, tvLikeImg,
                tvMonth
            )
            val vh = ItemViewHolder(itemBinding)

            return vh
        }
        // Reached only after a failed lookup; getResourceName turns the last id into its full name
        // for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
