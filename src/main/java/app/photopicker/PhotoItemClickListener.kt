/*
 * Handles a tap on a media cell in one of two ways, chosen by mode. Mode 0 deletes the cell's item
 * from the adapter list. Any other mode opens a full-screen preview of the picker's list at the
 * tapped position, and preview events such as deletes go back to the picker through
 * PhotoPickerListener.
 */
package app.photopicker

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zaltavio.chat.util.LinkTextUtil
import com.luck.picture.lib.basic.PictureSelector

class PhotoItemClickListener(
    private val adapter: MediaAdapter,
    private val holder: MediaViewHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val position: Int = holder.absoluteAdapterPosition
                // Skips a tap on a holder that is no longer bound to a position or that points
                // past the end of the list.
                if (position != RecyclerView.NO_POSITION && adapter.items.size > position) {
                    adapter.items.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // Rebinds the cells from position onward so they pick up their shifted
                    // positions.
                    adapter.notifyItemRangeChanged(position, adapter.items.size)
                }
            }

            else -> {
                val position: Int = holder.absoluteAdapterPosition
                val picker = adapter.callback.picker
                PictureSelector.create(picker.activity as Context)
                    .openPreview()
                    .setImageEngine(LinkTextUtil.defaultHandler)
                    .isPreviewFullScreenMode(true)
                    .setExternalPreviewEventListener(PhotoPickerListener(picker))
                    .startActivityPreview(position, true, picker.adapter?.items)
            }
        }
    }
}
