/*
 * Creates and binds the rows of NewMemberAdapter. onCreate inflates item_new_member and wraps its
 * avatar, start and tv_name children in a DialogButtonsBinding, which NewMemberViewHolder holds.
 * onBind loads the avatar with Glide as a circle cropped to 40dp, sets the nickname and attaches
 * click listeners that carry the row's MemberProfile.
 */
package com.zaltavio.chat.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings

import binding2.DialogButtonsBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.view.voicerecord.ClickDispatcher
import com.zaltavio.chat.DrawableRes
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout

class NewMemberItemDelegate(val adapter: NewMemberAdapter) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<MemberProfile, NewMemberViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): NewMemberViewHolder {
        val view = LayoutInflater.from(context).inflate(Layout.item_new_member, parent, false)
        // 依次查找必需的子视图，缺失时报告对应的资源名
        var id = Id.avatar
        val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (avatar != null) {
            id = Id.start
            val start = ViewBindings.findChildViewById<Button>(view, id)
            if (start != null) {
                id = Id.tv_name
                val tvName = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvName != null) {
                    // The root is cast to LinearLayout, so a different root type in
                    // item_new_member throws ClassCastException here.
                    val binding = DialogButtonsBinding(view as LinearLayout, avatar, start, tvName)
                    return NewMemberViewHolder(binding)
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the last ID tried, so a missing
        // Button reports Id.start.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(holder: NewMemberViewHolder, position: Int, item: MemberProfile?) {
        val viewHolder = holder
        // A null item returns early and leaves the holder showing whatever it was last bound to.
        val po = item ?: return

        adapter.context.let { context ->
            Glide.with(context).load(po.avatar) // 加载图片的 URL
                .placeholder(DrawableRes.ic_avatar) // 占位符
                .apply(RequestOptions.circleCropTransform()) // 圆形裁剪
                .override(
                    (Resources.getSystem().displayMetrics.density * 40.0f + 0.5f).toInt(),
                    (40.0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                ) // 调整图片尺寸
                .into(viewHolder.binding.icon)
        }
        viewHolder.binding.apply {
            subtitle.text = po.nickname
            // A root click builds ActionClickListener2 with code 1, and the action button uses
            // ClickDispatcher with code 2; both receive this row's MemberProfile.
            root.setOnClickListener(ActionClickListener2(adapter, po, 1))
            actionButton.setOnClickListener(ClickDispatcher(po, 2))
        }
    }

}
