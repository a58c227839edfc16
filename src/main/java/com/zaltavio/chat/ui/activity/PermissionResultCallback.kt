/*
 * Handles the result of the album permission request by hiding the tip shown before it, then
 * either opening the album or explaining in a long toast that a default avatar follows once a
 * gender is set.
 */
package com.zaltavio.chat.ui.activity

import android.view.View
import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback(val activity: InfoActivity) : ActivityResultCallback<Map<@JvmSuppressWildcards String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        activity.run {
            binding.tvTip.visibility = View.GONE
            // An empty result map also opens the album; a single denial, e.g. {CAMERA=true,
            // READ_MEDIA_IMAGES=false}, gives the toast.
            if (result.isNotEmpty()) {
                // The album is only opened when every requested permission was granted
                var isPermitted = true
                for (data in result) {
                    if (!data.value) {
                        isPermitted = false
                        break
                    }
                }
                if (isPermitted) {
                    activity.openAlbum()
                } else {
                    showLongToast(this, "您拒绝了权限申请，我们会在您设置性别后为您配置默认头像")
                }
            } else {
                activity.openAlbum()
            }
        }

    }

}
