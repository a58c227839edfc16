/*
 * Builds the about page's binding by hand from activity_about and stops with an error when a
 * required view is absent. Once the base activity has set up the page, it wires the page's one
 * row.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import binding2.ActivityAboutBinding
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar

/**
 * 关于我们：its one row opens the customer-service chat (ActivityActionListener 3).
 */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override fun createBinding(): ActivityAboutBinding {
        val view = layoutInflater.inflate(Layout.activity_about, null, false)
        // id always holds the view being checked, so the error names the first missing one:
        // Id.services if that row is absent, otherwise Id.toolbar.
        var id = Id.services
        val services = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (services != null) {
            val root = view as LinearLayout
            id = Id.toolbar
            // The toolbar only has to exist; the binding keeps only the root and the services row.
            if (ViewBindings.findChildViewById<CustomToolbar>(view, id) != null) {
                return ActivityAboutBinding(root, services)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPageStyle(): PageStyle = PageStyle.TOOLBAR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.services.setOnClickListener(ActivityActionListener(this, 3))
    }
}
