/*
 * Builds the report screen by inflating the report layout into an ActivityReportBinding, storing
 * the launching intent's user ID in a ReportViewModel, and attaching click listeners. The commit
 * button, cancel button and type row each get a ReportClickListener tagged with its own integer
 * code (0, 1, 2), and the photo grid picker is set up with a limit of six photos. onCreate casts
 * the base class's binding to ActivityReportBinding, which is the type createBinding returns.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding2.ActivityReportBinding
import com.zaltavio.base.net.CommonConfig
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker
import com.zaltavio.chat.ui.viewmodel.ReportViewModel

class ReportActivity : BaseActivity<ViewBinding>() {
    companion object {
        /**
         * This code is passed with the commit button's listener, while cancel and the type row
         * pass 1 and 2.
         */
        const val DEFAULT_VALUE = 0
    }

    var commonConfig: CommonConfig? = null

    // Looks up every required view; a missing one fails with its resource name.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_report, null, false)
        // id always holds the ID of the lookup in progress, so when a lookup returns null the
        // exception below names that view. The nesting order decides which missing view is
        // reported first.
        var id = Id.btnCancel
        val btnCancel = ViewBindings.findChildViewById<Button>(view, id)
        if (btnCancel != null) {
            id = Id.btnCommit
            val btnCommit = ViewBindings.findChildViewById<Button>(view, id)
            if (btnCommit != null) {
                id = Id.etContent
                val etContent = ViewBindings.findChildViewById<EditText>(view, id)
                if (etContent != null) {
                    id = Id.llType
                    val llType = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (llType != null) {
                        // The layout's root must be a LinearLayout, or this cast throws
                        // ClassCastException before the remaining views are checked.
                        val root = view as LinearLayout
                        id = Id.picker
                        val picker = ViewBindings.findChildViewById<GridPhotoPicker>(view, id)
                        if (picker != null) {
                            id = Id.toolbar
                            // The toolbar only has to be present, because it is not kept in the
                            // binding.
                            if (ViewBindings.findChildViewById<CustomToolbar>(view, id) != null) {
                                id = Id.tvType
                                val tvType = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvType != null) {
                                    return ActivityReportBinding(root, btnCancel, btnCommit, etContent, llType, picker, tvType)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPageStyle(): PageStyle
            = PageStyle.TOOLBAR

    /**
     * The viewModels() delegate creates or fetches the ReportViewModel, scoped to this activity,
     * on the first read of value.
     */
    val viewModelLazy = viewModels<ReportViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "user_id" extra is missing, the default 0L is stored.
        getViewModel().userId = intent.getLongExtra("user_id", 0L)
        (binding as ActivityReportBinding).btnCommit.setOnClickListener(ReportClickListener(this@ReportActivity, DEFAULT_VALUE))
        (binding as ActivityReportBinding).btnCancel.setOnClickListener(ReportClickListener(this@ReportActivity, 1))
        (binding as ActivityReportBinding).llType.setOnClickListener(ReportClickListener(this@ReportActivity, 2))
        (binding as ActivityReportBinding).picker.setup(this@ReportActivity, maxCount = 6)
    }

    fun getViewModel(): ReportViewModel {
        return viewModelLazy.value
    }
}
