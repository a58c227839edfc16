/*
 * Routes one View.OnClickListener type to many click handlers, chosen by the integer action fixed
 * at construction. Each branch casts target and payload to the types that action expects, so a
 * listener built with a mismatched pair throws ClassCastException only when clicked, not when
 * created. Actions 0 to 2 open ProfileActivity with a member id taken from a Follow, MemberProfile
 * or Visit. Actions 3 to 5 run a callback, fill an EditText, or stop a countdown and close a
 * dialog. Actions 7 to 13 hand off to static helpers of list and chat widgets, and any other value
 * confirms an intimacy level on a popup.
 */
package com.zaltavio.chat.ui.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zaltavio.base.net.Follow
import com.zaltavio.base.net.IntimacyLevel
import com.zaltavio.base.net.MemberProfile
import com.zaltavio.base.net.Visit
import com.zaltavio.chat.ui.activity.ProfileActivity
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.util.CountdownTimer
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.tencent.qcloud.tuikit.deskchat.classicui.widget.message.viewholder.TextMessageHolder
import com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.deskcontact.bean.ContactItemBean
import com.tencent.qcloud.tuikit.deskcontact.minimalistui.widget.FriendProfileLayout
import com.tencent.qcloud.tuikit.tuicallkit.state.UserState
import com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser.GroupMemberInfo
import com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser.SelectGroupMemberAdapter
import com.tencent.qcloud.tuikit.tuicallkit.view.component.videolayout.MultiCallVideoLayout
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.VideoMessageHolder
import app.intimacy.popup.IntimacyBottomPopup
import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [action] selects which handler receives [target] and [payload].
 */
class ActionClickListener2(
    val target: Any?,
    val payload: Any?,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked view is read only by the forwarding cases 7 to 13; the other branches ignore it.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val adapter = target as FollowAdapter
                // Returns before the Intent is built when the adapter has no activity, so no
                // profile screen opens from a detached list.
                if (adapter.activity == null) return
                val intent = Intent(adapter.activity, ProfileActivity::class.java)
                // ProfileActivity receives the member under the "user_id" extra, and cases 0, 1
                // and 2 all use this same key.
                intent.putExtra("user_id", (payload as Follow).memberId)
                adapter.activity?.startActivity(intent)
            }

            1 -> {
                val adapter = target as NewMemberAdapter
                if (adapter.activity == null) return
                val intent = Intent(adapter.activity, ProfileActivity::class.java)
                intent.putExtra("user_id", (payload as MemberProfile).memberId)
                adapter.activity?.startActivity(intent)
            }

            2 -> {
                val adapter = target as VisitAdapter
                val intent = Intent(adapter.activity, ProfileActivity::class.java)
                intent.putExtra("user_id", (payload as Visit).memberId)
                adapter.activity?.startActivity(intent)
            }

            3 -> {
                val toolbar = target as CustomToolbar
                val callback = payload as () -> Unit
                // The callback runs only while the toolbar's context is itself an Activity; a
                // context that merely wraps one, such as a ContextThemeWrapper, fails this check
                // and the click is ignored.
                if (toolbar.context is Activity) {
                    callback()
                }
            }

            4 -> {
                val editText = target as EditText
                val text = payload as String
                // Replaces the whole field content with the payload string rather than inserting
                // it at the cursor.
                editText.setText(text)
            }

            5 -> {
                // The timer is read through the ObjectRef at click time, so the CountdownTimer
                // cancelled is whichever one was last stored in element, not the one present when
                // the listener was made.
                val timerRef = target as Ref.ObjectRef<CountdownTimer>
                val dialog = payload as Dialog
                timerRef.element.cancel()
                dialog.dismiss()
            }

            // Cases 7 to 13 forward target, payload and the clicked view unchanged.
            7 -> {
                val adapter = target as MultiItemTypeAdapter<*>
                val holder = payload as ViewHolder
                MultiItemTypeAdapter.b(adapter, holder, view)
            }

            8 -> {
                val holder = target as TextMessageHolder
                val messageBean = payload as TUIMessageBean
                TextMessageHolder.a(holder, messageBean, view)
            }

            9 -> {
                val layout = target as FriendProfileLayout
                val bean = payload as ContactItemBean
                FriendProfileLayout.b(layout, bean, view)
            }

            10 -> {
                val holder = target as SelectGroupMemberAdapter.GroupMemberViewHolder
                val receiver = payload as GroupMemberInfo
                SelectGroupMemberAdapter.a(holder, receiver, view)
            }

            11 -> {
                val layout = target as MultiCallVideoLayout
                val user = payload as UserState.User
                MultiCallVideoLayout.d(layout, user, view)
            }

            12 -> {
                // Same forwarding as case 8, but with the tuichat TextMessageHolder and timcommon
                // TUIMessageBean, which are different classes from the imported deskchat and
                // deskcommon types and so need their full names.
                val holder =
                    target as com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder
                val messageBean = payload as com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
                com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder.a(
                    holder,
                    messageBean,
                    view
                )
            }

            13 -> {
                val holder = target as VideoMessageHolder
                val messageBean = payload as VideoMessageBean
                VideoMessageHolder.b(holder, messageBean, view)
            }

            else -> {
                val popup = target as IntimacyBottomPopup
                val level = payload as IntimacyLevel
                // Passes the level field of the IntimacyLevel rather than the object itself; when
                // the popup has no listener, the confirmation is dropped without error.
                popup.listener?.onConfirm(level.level)
            }
        }
    }
}
