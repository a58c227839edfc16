/*
 * Creates and fills member-recommendation cards for RecommendAdapter. onCreate inflates
 * item_recommend, checks ten required children and wraps nine of them in an ItemRecommendBinding.
 * onBind writes one MemberProfile into that binding, rebuilds its personality tags and installs
 * click listeners. Tag inflation uses adapter.activity, so that lateinit field must be set before
 * any row binds.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import binding2.ItemRecommendBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.view.AutoLinefeedLayout

class RecommendItemBinder(private val adapter: RecommendAdapter): BaseMultiItemAdapter.OnMultiItemAdapterListener<MemberProfile, RecommendViewHolder> {
    override fun onBind(holder: RecommendViewHolder, position: Int, data: MemberProfile?) {
        val b = holder.binding
        // Returns early on null, leaving the recycled card unchanged.
        val item = data ?: return

        // A null or empty URL falls back to the logo drawable; a non-empty one is loaded
        // centre-cropped with that logo as the placeholder.
        if (item.backgroundImg.isNullOrEmpty()) {
            b.ivBackground.setImageResource(DrawableRes.logo_inside)
        } else {
            b.ivBackground.visibility = View.VISIBLE
            Glide.with(adapter.context).load(item.backgroundImg)
                .placeholder(DrawableRes.logo_inside).centerCrop()
                .into(b.ivBackground)
        }
        b.tvNickname.text = item.nickname
        // A null gender shows empty text.
        b.tvGender.text = item.gender ?: ""

        // City is hidden when null or empty and shown again otherwise, so a recycled card does not
        // keep its old visibility.
        if (item.cityName.isNullOrEmpty()) {
            b.tvCity.visibility = View.GONE
        } else {
            b.tvCity.visibility = View.VISIBLE
            b.tvCity.text = item.cityName
        }

        // Only onlineStatus 1 shows the online block; any other value hides it.
        if (item.onlineStatus == 1) {
            b.llOnlineStatus.visibility = View.VISIBLE
            b.tvOnlineStatus.text = "在线"
        } else {
            b.llOnlineStatus.visibility = View.GONE
        }

        // Clears tags left from the card's previous binding first; without this, recycled cards
        // would accumulate tags.
        b.tags.removeAllViews()
        if (item.personalities.isNullOrEmpty()) {
            b.tags.visibility = View.GONE
        } else  {
            b.tags.visibility = View.VISIBLE
            // Each personality is reset to unpicked on the model itself, then gets its own
            // inflated item_like_mini view showing its value.
            item.personalities?.forEach { p->
                p.picked = false
                // Inflated with no parent and added afterwards; uses adapter.activity, which
                // throws if it is not yet assigned.
                val tagView: View = View.inflate(adapter.activity, Layout.item_like_mini, null)
                val tvTag = tagView.findViewById<TextView>(Id.tvTag)
                tvTag.text = p.value
                b.tags.addView(tagView)
            }
        }

        // New listeners are set on each bind so clicks act on the current item; the card uses one
        // MemberActionListener constructor, while the video and voice blocks use another, passing
        // 1 and 2 respectively.
        b.root.setOnClickListener(MemberActionListener(adapter, item))
        b.llVideo.setOnClickListener(MemberActionListener(item, adapter, 1))
        b.llVoice.setOnClickListener(MemberActionListener(item, adapter, 2))

    }

    /**
     * Inflates the card unattached and resolves each child by id; throws, naming the first missing
     * child.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val view = LayoutInflater.from(context).inflate(Layout.item_recommend, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = Id.ivBackground
        val ivBackground = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (ivBackground != null) {
            missingId = Id.llOnlineStatus
            val llOnlineStatus = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
            if (llOnlineStatus != null) {
                missingId = Id.llVideo
                val llVideo = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                if (llVideo != null) {
                    missingId = Id.llVoice
                    val llVoice = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                    if (llVoice != null) {
                        missingId = Id.tags
                        val tags = ViewBindings.findChildViewById<AutoLinefeedLayout>(view, missingId)
                        if (tags != null) {
                            missingId = Id.tvCity
                            val tvCity = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvCity != null) {
                                missingId = Id.tvGender
                                val tvGender = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (tvGender != null) {
                                    missingId = Id.tvNickname
                                    val tvNickname = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (tvNickname != null) {
                                        missingId = Id.tvOnlineStatus
                                        val tvOnlineStatus = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (tvOnlineStatus != null) {
                                            missingId = Id.viewOnlineDot
                                            // viewOnlineDot must exist but is not passed to the
                                            // binding.
                                            if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                                                return RecommendViewHolder(
                                                    ItemRecommendBinding(
                                                        view as CardView, ivBackground, llOnlineStatus, llVideo,
                                                        llVoice, tags, tvCity, tvGender, tvNickname, tvOnlineStatus
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with missingId naming that child.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
