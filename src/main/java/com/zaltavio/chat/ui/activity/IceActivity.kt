/*
 * Shows an informational text passed in the intent, with an apply button, and treats leaving the
 * page as signing out. The toolbar back action and the system back key both run logoutToLogin. It
 * logs out of the Tencent IM SDK, deletes the stored user info and restarts the app at the login
 * screen in a new task.
 */
package com.zaltavio.chat.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import binding2.ActivityIceBinding
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.base.view.voicerecord.PreviewEventListener
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.tencent.imsdk.v2.V2TIMManager

class IceActivity : BaseActivity<ActivityIceBinding>() {
    override fun createBinding(): ActivityIceBinding {
        val view = layoutInflater.inflate(Layout.activity_ice, null, false)
        // As in the other bindings, id tracks the view being searched for, so the exception names
        // the missing one.
        var id = Id.btnApply
        val btnApply = ViewBindings.findChildViewById<Button>(view, id)
        if (btnApply != null) {
            val root = view as LinearLayout
            id = Id.toolbar
            val toolbar = ViewBindings.findChildViewById<CustomToolbar>(view, id)
            if (toolbar != null) {
                id = Id.tvInfo
                val tvInfo = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvInfo != null) {
                    return ActivityIceBinding(root, btnApply, toolbar, tvInfo)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvInfo.text = intent.getStringExtra("info")
        binding.btnApply.setOnClickListener(ActivityActionListener(this, 7))
        binding.toolbar.setBackAction {
            logoutToLogin()
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed finishes this activity; logoutToLogin still runs afterwards and
        // replaces the task with the login screen.
        super.onBackPressed()
        logoutToLogin()
    }

    fun logoutToLogin() {
        // The logout result goes to the listener, and the user info is cleared and navigation
        // starts without waiting for it.
        V2TIMManager.getInstance().logout(PreviewEventListener(2))
        // If DataStoreUtil was never initialised, this throws IllegalStateException after the IM
        // logout was requested but before any user info is removed.
        val dataStoreUtil = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        dataStoreUtil.removeUserInfoSync()
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK clears the existing task, so Back on the login screen
        // cannot return to signed-in pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.TOOLBAR
    }

    companion object {
        const val requestCode = 0
    }
}
