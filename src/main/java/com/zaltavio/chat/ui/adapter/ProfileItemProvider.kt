/*
 * Builds and fills one profile row of a multi-type RecyclerView for a post item (Po). onCreate
 * inflates the row, looks up each required child view, and wraps them in an ItemProfileBinding
 * held by a PostViewHolder. onBind casts the holder back and fills the text and date labels, the
 * click listeners and up to four images from the post. Click handling and like display are handed
 * to the shared PostAdapter through ActionClickListener, ThumbFlowerClickListener and bindLikes.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.Po
import com.zaltavio.base.util.AppUtil
import com.zaltavio.base.view.AspectRatioImageView
import com.zaltavio.chat.ColorRes
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import databinding.ItemProfileBinding
import kotlin.jvm.internal.Ref

/**
 * The adapter supplies the context for colors and Glide, and is passed on to every listener and to
 * bindLikes.
 */
class ProfileItemProvider(val adapter: PostAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<Po, RecyclerView.ViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false so RecyclerView attaches the row itself; the layout root must be a
        // LinearLayout or the cast below throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(Layout.item_profile, parent, false)

        // Looks up a required child view, failing with the missing view's resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val img = requireView<AspectRatioImageView>(Id.img)
        val img1 = requireView<AppCompatImageView>(Id.img1)
        val img2 = requireView<AppCompatImageView>(Id.img2)
        val img3 = requireView<AppCompatImageView>(Id.img3)
        val imgs = requireView<CardView>(Id.imgs)
        val imgs1 = requireView<CardView>(Id.imgs1)
        val imgs2 = requireView<CardView>(Id.imgs2)
        val imgs3 = requireView<CardView>(Id.imgs3)
        val title = requireView<TextView>(Id.title)
        val tvContent = requireView<TextView>(Id.tvContent)
        val tvDay = requireView<TextView>(Id.tvDay)
        val tvFlower = requireView<TextView>(Id.tvFlower)
        val tvFlowerImg = requireView<AppCompatImageView>(Id.tvFlowerImg)
        val tvLike = requireView<TextView>(Id.tvLike)
        val tvLikeImg = requireView<AppCompatImageView>(Id.tvLikeImg)
        val tvMonth = requireView<TextView>(Id.tvMonth)
        val tvRepot = requireView<TextView>(Id.tvRepot)

        // Arguments are positional, so swapping two views of the same type, such as img1 and img2,
        // would still compile but bind the wrong view.
        val binding = ItemProfileBinding(
            view as LinearLayout, img, img1, img2, img3, imgs, imgs1, imgs2, imgs3,
            title, tvContent, tvDay, tvFlower, tvFlowerImg, tvLike, tvLikeImg, tvMonth, tvRepot
        )
        return PostViewHolder(binding)
    }

    override fun onBind(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Po?
    ) {
        // The unchecked cast assumes the holder came from onCreate; a null item returns early and
        // leaves the recycled row showing its previous content.
        val viewholder = holder as PostViewHolder
        val post = item
        if(post==null) return

        val binding = viewholder.binding
        // The background is set on every bind because holders are reused across rows.
        binding.root.setBackgroundColor(adapter.context.resources.getColor(ColorRes.white))


        binding.tvContent.text=post.poText
        // Only adapter position 1 shows the title; positions 0 or 2 get GONE.
        val visible=if (position == 1) View.VISIBLE else View.GONE
        binding.title.visibility=visible
        // Text size is set in both branches because a recycled view keeps its last size. For
        // example, a post from 5 March shows day "05" at 23sp and month "3月", while a post from
        // today shows "HH:mm" at 20sp.
        if(AppUtil.isSameDay(post.createdTime)){
            binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            binding.tvDay.text=AppUtil.formatDateTime(post.createdTime,"HH:mm")
            binding.tvMonth.text="今天"
        }else{
            binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
            binding.tvDay.text=AppUtil.formatDateTime(post.createdTime,"dd")
            binding.tvMonth.text=AppUtil.formatDateTime(post.createdTime,"M")+"月"


        }



        // Set up the click listeners for report, thumbs and flowers
        binding.tvRepot.setOnClickListener(ActionClickListener(adapter, post, 0))
        // Ref.IntRef gives the listener a mutable counter seeded from the post, created fresh on
        // every bind.
        val thumbs = Ref.IntRef()
        thumbs.element = post.thumbs
        binding.tvLikeImg.setOnClickListener(ThumbFlowerClickListener(post, thumbs, adapter, viewholder))
        val flowers = Ref.IntRef()
        flowers.element = post.flowers

        // The argument order differs from the thumbs listener (adapter before the counter), which
        // selects a different constructor of ThumbFlowerClickListener.
        binding.tvFlowerImg.setOnClickListener(ThumbFlowerClickListener(post, adapter, flowers, viewholder))
        adapter.bindLikes(viewholder, post)
        // Handle image display using the post's images
        val imgs = post.poImages


        if (imgs != null && !imgs.isEmpty()) {

            binding.imgs.visibility = View.VISIBLE

            // Load the first image
            Glide.with(adapter.context)
                .load(imgs[0])
                .placeholder(DrawableRes.logo_inside)
                .into(binding.img)


            // The action index is the image position plus one (1 to 4), since 0 is taken by
            // report. The main listener sits on the card, while the extra listeners sit on the
            // inner image views.
            binding.imgs.setOnClickListener(ActionClickListener(adapter, post, 1))

            // Check the number of images and handle cases
            val nImgs = if (imgs.isEmpty()) 0 else imgs.size

            // Initially hide the extra image views
            binding.imgs1.visibility = View.GONE // Hide by default
            binding.imgs2.visibility = View.GONE // Hide by default
            binding.imgs3.visibility = View.GONE // Hide by default

            // Show image views based on the number of images
            if (nImgs > 1) {
                binding.imgs1.visibility = View.VISIBLE

                Glide.with(adapter.context)
                    .load(imgs[1])
                    .placeholder(DrawableRes.logo_inside)
                    .into(binding.img1)

                binding.img1.setOnClickListener(ActionClickListener(adapter, post, 2))
            }

            if (nImgs > 2) {
                binding.imgs2.visibility = View.VISIBLE

                Glide.with(adapter.context)
                    .load(imgs[2])
                    .placeholder(DrawableRes.logo_inside)
                    .into(binding.img2)

                binding.img2.setOnClickListener(ActionClickListener(adapter, post, 3))
            }

            if (nImgs > 3) {
                binding.imgs3.visibility = View.VISIBLE

                Glide.with(adapter.context)
                    .load(imgs[3])
                    .placeholder(DrawableRes.logo_inside)
                    .into(binding.img3)

                binding.img3.setOnClickListener(ActionClickListener(adapter, post, 4))
            }
        }else{
            // A null or empty image list hides the main image card.
            binding.imgs.visibility = View.GONE
        }
    }
}
