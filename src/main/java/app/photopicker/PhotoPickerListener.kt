package app.photopicker

import android.content.Context
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class PhotoPickerListener(@JvmField val picker: GridPhotoPicker) : OnResultCallbackListener<LocalMedia>,
    OnExternalPreviewEventListener {
    override fun onCancel() {}
    override fun onResult(result: ArrayList<LocalMedia>) {
        // Replaces the whole list with result. All old cells, the add cell included, are removed
        // and all new ones inserted, so the counts agree whether or not either list is full.
        val adapter = picker.adapter ?: return
        adapter.notifyItemRangeRemoved(0, adapter.itemCount)
        adapter.items.clear()
        adapter.items.addAll(result)
        adapter.notifyItemRangeInserted(0, adapter.itemCount)
    }

    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean = false

    override fun onPreviewDelete(position: Int) {
        picker.adapter?.let {
            // A position outside the list leaves it untouched.
            if (position < it.items.size) {
                it.items.removeAt(position)
            }
        }
        picker.adapter?.notifyItemRemoved(position)
    }


}
