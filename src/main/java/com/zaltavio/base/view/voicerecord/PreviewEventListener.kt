package com.zaltavio.base.view.voicerecord

import android.content.Context
import android.util.Log
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * One listener for several callers, picked by [kind]: 2 and 6 are the IM logout callbacks (Ice
 * page, settings), the others (3, 4, 5, 8, and 7, LinkTextUtil.defaultListener) listen to an image
 * preview, where nothing is deleted and the long-press download is taken over, as UiHelper does.
 */
class PreviewEventListener(private val kind: Int) : OnExternalPreviewEventListener, V2TIMCallback {
    override fun onPreviewDelete(position: Int) {
    }

    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
        return true
    }

    /**
     * The local sign-in data is cleared by the caller whatever the IM says, so both results are
     * only logged.
     */
    override fun onSuccess() {
        Log.i("PreviewEventListener", "IM logout $kind: success")
    }

    override fun onError(code: Int, desc: String?) {
        Log.i("PreviewEventListener", "IM logout $kind: $code $desc")
    }
}
