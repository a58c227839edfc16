/*
 * Opens the image gallery from the grid's add cell and sends the result to a new
 * PhotoPickerListener for the same GridPhotoPicker. The picker is reached through the adapter's
 * callback, so the click does nothing until a callback is set.
 */
package app.photopicker;

import android.content.Context;
import android.view.View;

import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker;
import com.zaltavio.chat.util.LinkTextUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

public final class OpenGalleryClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;

    public OpenGalleryClickListener(MediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        MediaAdapter mediaAdapter = this.adapter;
        PhotoPickerListener listener = mediaAdapter.callback;
        if (listener == null) return;
        GridPhotoPicker picker = listener.picker;
        // The picker's own adapter supplies its current items as preselected data; when it has no
        // adapter, null is passed.
        MediaAdapter pickerAdapter = picker.adapter;
        // Limits the selection to images, from 1 up to the picker's maxSelectCount items, and sets
        // the app's image engine and a SandboxCopyEngine before the result is requested.
        PictureSelector.create((Context) picker.activity)
                .openGallery(SelectMimeType.ofImage())
                .isDirectReturnSingle(true)
                .setSelectionMode(2)
                .setMaxSelectNum(picker.maxSelectCount)
                .setMinSelectNum(1)
                .setImageEngine(LinkTextUtil.defaultHandler)
                .setSelectedData(pickerAdapter != null ? pickerAdapter.items : null)
                .setSandboxFileEngine(new SandboxCopyEngine())
                .forResult(new PhotoPickerListener(picker));
    }
}
