/*
 * Permission result callback usable as a plain function; a denial shows a short toast and a grant
 * does nothing further.
 */
package com.zaltavio.base.view.voicerecord

import android.content.Context
import android.widget.Toast

class MicPermissionCallback(
    private val recorderView: VoiceRecorderView,
    private val context: Context
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        if (!isGranted) {
            Toast.makeText(context, "需要麦克风权限", Toast.LENGTH_SHORT).show()
        }
    }
}
