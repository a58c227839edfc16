/*
 * Drives long-press drag reordering of the picker's grid and keeps cells of view type 1 out of the
 * drag. While a cell is dragged, getMovementFlags dims it and onChildDraw scales it up; on drop,
 * clearView scales it back and restores its alpha. The two animations alternate through the
 * picker's addEnabled and editable flags: the lift clears addEnabled and its listener sets
 * editable, and the settle clears editable and its listener sets addEnabled. onMove shifts the
 * backing list and notifies the adapter in step with each move.
 */
package app.photopicker

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker
import java.util.Collections

class PhotoDragCallback(private val picker: GridPhotoPicker) : ItemTouchHelper.Callback() {
    //用于设置是否开启长按拖动功能
    override fun isLongPressDragEnabled(): Boolean = true

    //清除拖动状态时的回调
    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        if (viewHolder.itemViewType != 1) {
            // Undoes the 0.7 alpha set in getMovementFlags.
            viewHolder.itemView.alpha = 1f
            // Runs only once the lift listener has set editable; clearing it here keeps a repeated
            // clearView from replaying the settle animation.
            if (picker.editable) {
                picker.editable = false
                //获取动画对象集合
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1f),
                    ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1f)
                )
                //时间设置为X轴和Y轴的时间
                animatorSet.interpolator = LinearInterpolator()
                animatorSet.duration = 50
                animatorSet.start()
                animatorSet.addListener(DragSettleListener(picker))
            }
            super.clearView(recyclerView, viewHolder)
            // Rebinds the dropped item at its final position.
            picker.adapter?.notifyItemChanged(viewHolder.absoluteAdapterPosition)
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        //设置拖动和滑动的样式
        //UP和DOWN就是上下拖动，LEFT和RIGHT就是左右拖动
        if (viewHolder.itemViewType != 1) viewHolder.itemView.alpha = 0.7f
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // There are no swipe directions, so onSwiped has nothing to handle.
        val swipeFlags = 0
        //将上面的标志位转化为int类型的数据
        return makeMovementFlags(dragFlags, swipeFlags)
    }


    override fun onMove(recyclerView: RecyclerView, source: ViewHolder, target: ViewHolder): Boolean {
        try {
            val fromPosition = source.absoluteAdapterPosition
            val toPosition = target.absoluteAdapterPosition
            // Dropping over a type-1 cell changes nothing but still reports the move as done.
            if (target.itemViewType == 1) return true
            // Adjacent swaps carry the item one step at a time. For example, a move from 1 to 3
            // swaps (1,2) and then (2,3), so the item lands at 3 while the old items 2 and 3 shift
            // to 1 and 2.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(picker.adapter?.items, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(picker.adapter?.items, i, i - 1)
                }
            }
            // A single move notification matches the net shift that the swaps made.
            picker.adapter?.notifyItemMoved(fromPosition, toPosition)
        } catch (e: Exception) {
            // Any failure in the shift is printed, and the callback still returns true.
            e.printStackTrace()
        }
        return true
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}


    //重写获取拖动过渡动画时间
    override fun getAnimationDuration(recyclerView: RecyclerView, animationType: Int, animateDx: Float, animateDy: Float): Long {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
    }

    override fun onSelectedChanged(holder: ViewHolder?, actionState: Int) {
        // A null holder counts as type 1, so super runs only for a selected cell that is not type
        // 1.
        if ((holder?.itemViewType ?: 1) != 1) {
            super.onSelectedChanged(holder, actionState)
        }
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // Type-1 cells also skip super, so they are never drawn at a drag offset.
        if (viewHolder.itemViewType == 1) return
        // Runs on the first draw of a drag; clearing addEnabled keeps later frames from restarting
        // the lift.
        if (picker.addEnabled) {
            picker.addEnabled = false
            //获取动画对象集合
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1f, 1.1f),
                ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f, 1.1f)
            )
            //时间设置为X轴和Y轴的时间
            animatorSet.duration = 50
            animatorSet.interpolator = LinearInterpolator()
            animatorSet.start()
            animatorSet.addListener(DragLiftListener(picker))
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
