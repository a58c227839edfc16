/*
 * Builds and fills the profile header row of a multi-item list. onCreate inflates the header
 * layout, looks up every required child and packs them into a ViewProfileTopBinding inside a
 * ProfileViewHolder. onBind then copies the Po item's profile into that binding. Optional fields
 * show or hide their text together with the separator or heading next to it, so a hidden field
 * leaves no gap. Tag chips are rebuilt on each bind and are inflated with the owning PostAdapter's
 * profileActivity as their context.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding2.ViewProfileTopBinding
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.Po
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.view.AutoLinefeedLayout

/**
 * As a multi-item listener, onCreate runs once per new holder and onBind runs each time a Po is
 * shown in it; owner is read only for the chip inflation context.
 */
class ProfileTopAdapter(val owner: PostAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<Po, ProfileViewHolder> {

    override fun onBind(holder: ProfileViewHolder, position: Int, item: Po?) {
        // A null item returns early, so the holder keeps whatever its previous bind set.
        val item = item ?: return
        // With a null profile the safe call yields null, and toString turns it into the text
        // "null"; the other counts behave the same way.
        holder.binding.tvFans.text = item.profile?.fans.toString()
        holder.binding.tvVisitor.text = item.profile?.visitors.toString()
        holder.binding.tvFollow.text = item.profile?.concerns.toString()
        holder.binding.nickname.text = item.profile?.nickname
        // For example, lev 3 shows "LV3" and a null profile shows "LVnull".
        holder.binding.level.text = "LV" + item.profile?.lev
        // Only certification exactly 0 gets the gray tag; any other value, including a null
        // profile, gets the blue one.
        if (item.profile?.certification == 0) {
            holder.binding.certification.setBackgroundResource(DrawableRes.bg_tag_gray)
        } else {
            holder.binding.certification.setBackgroundResource(DrawableRes.bg_tag_blue)
        }
        holder.binding.sex.text = item.profile?.gender
        holder.binding.age.text = item.profile?.age.toString() + "岁"
        holder.binding.age.visibility = View.VISIBLE
        holder.binding.ageLine.visibility = View.VISIBLE
        // Each optional field is set VISIBLE in its non-empty branch because a recycled holder may
        // still be GONE from an earlier item; null or empty hides the text and its line together.
        if (item.profile?.height?.isNotEmpty() == true) {
            holder.binding.tall.text = item.profile?.height
            holder.binding.tall.visibility = View.VISIBLE
            holder.binding.tallLine.visibility = View.VISIBLE
        } else {
            holder.binding.tall.visibility = View.GONE
            holder.binding.tallLine.visibility = View.GONE
        }
        if (item.profile?.weight?.isNotEmpty() == true) {
            holder.binding.weight.text = item.profile?.weight
            holder.binding.weight.visibility = View.VISIBLE
            holder.binding.weightLine.visibility = View.VISIBLE
        } else {
            holder.binding.weight.visibility = View.GONE
            holder.binding.weightLine.visibility = View.GONE
        }
        if (item.profile?.cityName?.isNotEmpty() == true) {
            holder.binding.city.text = item.profile?.cityName
            holder.binding.city.visibility = View.VISIBLE
            holder.binding.cityLine.visibility = View.VISIBLE
        } else {
            holder.binding.city.visibility = View.GONE
            holder.binding.cityLine.visibility = View.GONE
        }
        // The personality section and the like section below follow the same pattern: a heading
        // plus a wrapping holder, both hidden when the list is null or empty.
        if (item.profile?.personalities?.isNotEmpty() == true) {
            holder.binding.tvMe.visibility = View.VISIBLE
            holder.binding.meHolder.visibility = View.VISIBLE
            // Clearing first stops chips from an earlier bind of this reused holder from piling
            // up.
            holder.binding.meHolder.removeAllViews()
            item.profile?.personalities?.forEach {
                // This writes to the profile data itself, while every chip is drawn with the
                // picked background whatever the flag says.
                it.picked = false
                // The chip is inflated with no parent and gets its layout params only when addView
                // attaches it.
                val view = View.inflate(owner.profileActivity, Layout.item_like, null)
                val tvTag = view.findViewById<TextView>(Id.tvTag)
                tvTag.text = it.value
                tvTag.setBackgroundResource(DrawableRes.bg_tag_picked)
                holder.binding.meHolder.addView(view)
            }
        } else {
            holder.binding.tvMe.visibility = View.GONE
            holder.binding.meHolder.visibility = View.GONE
        }
        // Mirrors the personality block, but fills likeHolder and toggles tvLike.
        if (item.profile?.likes?.isNotEmpty() == true) {
            holder.binding.tvLike.visibility = View.VISIBLE
            holder.binding.likeHolder.visibility = View.VISIBLE
            holder.binding.likeHolder.removeAllViews()
            item.profile?.likes?.forEach {
                it.picked = false
                val view = View.inflate(owner.profileActivity, Layout.item_like, null)
                val tvTag = view.findViewById<TextView>(Id.tvTag)
                tvTag.text = it.value
                tvTag.setBackgroundResource(DrawableRes.bg_tag_picked)
                holder.binding.likeHolder.addView(view)
            }
        } else {
            holder.binding.tvLike.visibility = View.GONE
            holder.binding.likeHolder.visibility = View.GONE
        }
        // The warning appears only for memberStatus 1 or 2; any other value or a null profile
        // hides it.
        if (item.profile?.memberStatus != 1 && item.profile?.memberStatus != 2) {
            holder.binding.iceHint.visibility = View.GONE
        } else {
            // Status 1 selects the freeze wording and 2 the ban wording, and that word is inserted
            // into the warning text.
            val status = if (item.profile?.memberStatus == 1) {
                "冻结"
            } else {
                "封禁"
            }
            holder.binding.iceHint.visibility = View.VISIBLE
            holder.binding.iceHint.text = "该账户已被${status}，谨防诈骗"
        }
    }

    /**
     * Each lookup runs inside run; the first missing child leaves the block through return@run
     * while id still holds that child's id, so the throw at the end can name it.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view = LayoutInflater.from(context).inflate(Layout.view_profile_top, parent, false)
        // Id of the child currently looked up; reported when that child is missing
        var id = Id.age
        run {
            val age = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.age_line
            val ageLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
            // otherwise, before the later lookups run.
            val root = view as LinearLayout
            id = Id.certification
            val certification = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.city
            val city = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.city_line
            val cityLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = Id.iceHint
            val iceHint = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.info
            // info and llTags are only checked for presence; they are not passed to the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = Id.level
            val level = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.likeHolder
            val likeHolder = ViewBindings.findChildViewById<AutoLinefeedLayout>(view, id) ?: return@run
            id = Id.llTags
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = Id.meHolder
            val meHolder = ViewBindings.findChildViewById<AutoLinefeedLayout>(view, id) ?: return@run
            id = Id.nickname
            val nickname = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.sex
            val sex = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.tall
            val tall = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.tall_line
            val tallLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = Id.tvFans
            val tvFans = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.tvFollow
            val tvFollow = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.tvLike
            val tvLike = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.tvMe
            val tvMe = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.tvVisitor
            val tvVisitor = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.weight
            val weight = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = Id.weight_line
            val weightLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The arguments are positional, so their order must match ViewProfileTopBinding's
            // constructor parameters.
            val binding = ViewProfileTopBinding(
                root, age, ageLine, certification,
                city, cityLine, iceHint, level, likeHolder,
                meHolder, nickname, sex, tall, tallLine,
                tvFans, tvFollow, tvLike, tvMe, tvVisitor,
                weight, weightLine
            )
            // Because run is inline, this return leaves onCreate itself, so the throw below is
            // skipped once every child is found.
            return ProfileViewHolder(binding)
        }
        // For example, if the city child is absent, id still equals Id.city and the message
        // carries its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
