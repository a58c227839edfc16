/*
 * Builds the safe screen by inflating its layout into an ActivitySafeBinding with three clickable
 * rows, loading the stored CommonConfig synchronously, and attaching listeners. The config is read
 * through getObjectSyncCommonConfig inside runBlocking before any listener is created. It is then
 * handed to TagPickClickListener inside a Ref.ObjectRef holder. The other two rows get a
 * SafeClickListener with codes 0 and 1.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding2.ActivitySafeBinding
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

class SafeActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Looks up every required view; a missing one fails with its resource name.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_safe, null, false)
        // As in ReportActivity, id tracks the lookup in progress so the thrown error names the
        // first missing view. The toolbar is checked here but not stored.
        var id = Id.llBg
        val llBg = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (llBg != null) {
            id = Id.llGf
            val llGf = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (llGf != null) {
                id = Id.llSafe
                val llSafe = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (llSafe != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    val root = view as LinearLayout
                    id = Id.toolbar
                    if (ViewBindings.findChildViewById<CustomToolbar>(view, id) != null) {
                        return ActivitySafeBinding(root, llBg, llGf, llSafe)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPageStyle(): PageStyle
            = PageStyle.TOOLBAR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder's element stays null when the "common_config" entry is absent, empty or fails
        // to parse.
        val configRef = Ref.ObjectRef<CommonConfig>()
        // DataStoreUtil must be initialised before this screen opens, or onCreate throws
        // IllegalStateException here.
        val dataStore = DataStoreUtil.instance
            ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
        // runBlocking makes the current thread wait for the suspend read, so configRef is filled
        // before the listeners below are created.
        configRef.element = runBlocking { dataStore.getObjectSyncCommonConfig("common_config") }
        (binding as ActivitySafeBinding).llGf.setOnClickListener(TagPickClickListener(configRef, this@SafeActivity, 2))
        (binding as ActivitySafeBinding).llBg.setOnClickListener(SafeClickListener(this@SafeActivity, DEFAULT_VALUE))
        (binding as ActivitySafeBinding).llSafe.setOnClickListener(SafeClickListener(this@SafeActivity, 1))
    }
}
