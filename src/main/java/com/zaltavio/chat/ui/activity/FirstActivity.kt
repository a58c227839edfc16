/*
 * Fullscreen page whose view is the activity_first layout wrapped in a bare binding. It answers
 * the recording permission request by showing a toast when permission is refused.
 */
package com.zaltavio.chat.ui.activity

import android.content.pm.PackageManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import binding2.EmptyBinding
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle

class FirstActivity : BaseActivity<ViewBinding>() {

    override fun getPageStyle(): PageStyle {
        return PageStyle.FULLSCREEN
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_first, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must be a LinearLayout for this cast to succeed.
        return EmptyBinding(view as LinearLayout)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Shows a toast only on refusal; a granted permission shows nothing.
        fun showToast(success: Boolean) {
            if (!success) {
                Toast.makeText(this, "未授权录音权限", Toast.LENGTH_SHORT).show()
            }
        }
        when (requestCode) {
            // Recording permission request
            1001 -> {
                // An empty result array, as when the request is interrupted, counts as refused.
                // Only the first permission's result is checked.
                showToast(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            }
        }
    }
}
