package app.photopicker

import android.content.Context
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class PhotoPickerListener(val picker: GridPhotoPicker) : OnResultCallbackListener<LocalMedia>,
    OnExternalPreviewEventListener {
    override fun onCancel() {}
    override fun onResult(result: ArrayList<LocalMedia>) {
        // Runs once per result entry, and each pass replaces the whole list with result.
        result.forEach {
            val adapter = picker.adapter
            val isMaxSelected = adapter != null && result.size == adapter.maxCount
            val remove: Int = adapter?.items?.size!!
            // At maxCount one extra row is removed. With 9 old items, maxCount 9 and 9 results, 10
            // rows are removed.
            adapter?.notifyItemRangeRemoved(0, if (isMaxSelected) remove + 1 else remove)
            adapter?.items?.clear()
            adapter?.items?.addAll(result)
            adapter?.notifyItemRangeInserted(0, result.size)
        }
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
