/*
 * Adapts one target object to several callback interfaces: each callback casts the stored target
 * to the type it expects and forwards the call. Both target and kind are fixed at construction,
 * and kind is read only by onClick.
 */
package callbacks

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker
import com.luck.picture.lib.adapter.holder.PreviewGalleryAdapter
import com.tencent.qcloud.tuikit.deskcommon.component.PopupInputCard
import com.tencent.qcloud.tuikit.deskcontact.minimalistui.widget.FriendProfileLayout

import io.opentelemetry.internal.shaded.jctools.queues.MessagePassingQueue

import java.util.function.Consumer

/*
 * Shared callback for many targets; [kind] picks the call where one
 * interface method serves several targets.
 */
class SwitchDelegate(
    val target: Any,
    val kind: Int
) : MessagePassingQueue.Consumer<Any?>,
    com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard.OnClickListener,
    PreviewGalleryAdapter.OnItemLongClickListener,
    PopupInputCard.OnClickListener {
    
    /**
     * The target is cast to java.util.function.Consumer on every call and receives the item
     * unchanged, so a target of any other type fails with ClassCastException here.
     */
    override fun accept(item: Any?) {
        (target as Consumer<Any?>).accept(item)
    }
    
    /**
     * This single override serves both PopupInputCard listener interfaces, so kind alone decides
     * which layout class gets the text.
     */
    override fun onClick(text: String?) {
        // The values 14 and 15 select the first two classes, and any other kind falls to the
        // minimalist layout, so the target must match the class that kind selects.
        when (kind) {
            14 -> FriendProfileLayout.a(target as FriendProfileLayout, text)
            15 -> com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout.a(
                target as com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.FriendProfileLayout, text)
            
            else -> com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout.f(
                target as com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout, text)
        }
    }
    
    /**
     * Only the holder's view type is checked, and position and view are ignored.
     */
    override fun onItemLongClick(holder: RecyclerView.ViewHolder, position: Int, view: View?) {
        val picker = target as GridPhotoPicker
        // items of view type 1 are not draggable
        if (holder.itemViewType != 1) {
            picker.itemTouchHelper.startDrag(holder)
        }
    }
}
