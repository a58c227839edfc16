/*
 * Shows an application form with a text field, a photo picker and commit and cancel buttons, on a
 * toolbar-style page. createBinding inflates the layout and checks each required view in a fixed
 * order. It then wraps them in an IceApplyBinding. onCreate casts the binding back to
 * IceApplyBinding to attach IceApplyClickListener to both buttons and to set up the picker.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding2.IceApplyBinding
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker
import com.zaltavio.chat.ui.viewmodel.IceApplyViewModel

class IceApplyActivity : BaseActivity<ViewBinding>() {

    companion object{
        /**
         * Action code given to the commit listener; the cancel listener gets 1, so the codes stay
         * distinct.
         */
        private const val DEFAULT_VALUE = 0
    }

    val viewModel: IceApplyViewModel by viewModels()

    // Binds the inflated layout; fails with the id of the first missing view
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_ice_apply, null, false)
        // id is reassigned before each lookup, so on failure it holds the id that was missing; if
        // etContent is absent, the message names Id.etContent.
        var id = Id.btnCancel
        val btnCancel = ViewBindings.findChildViewById<Button>(view, id)
        if (btnCancel != null) {
            id = Id.btnCommit
            val btnCommit = ViewBindings.findChildViewById<Button>(view, id)
            if (btnCommit != null) {
                id = Id.etContent
                val etContent = ViewBindings.findChildViewById<EditText>(view, id)
                if (etContent != null) {
                    // The root must be a LinearLayout; any other root type fails here with
                    // ClassCastException instead of the missing-view message.
                    val root = view as LinearLayout
                    id = Id.picker
                    val picker = ViewBindings.findChildViewById<GridPhotoPicker>(view, id)
                    if (picker != null) {
                        id = Id.toolbar
                        // The toolbar is only checked for presence and is not stored in the
                        // binding.
                        if (ViewBindings.findChildViewById<CustomToolbar>(view, id) != null) {
                            return IceApplyBinding(root, btnCancel, btnCommit, etContent, picker)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPageStyle() = PageStyle.TOOLBAR

    /**
     * binding is read only after super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as IceApplyBinding).btnCommit.setOnClickListener(IceApplyClickListener(this,DEFAULT_VALUE))
        (binding as IceApplyBinding).btnCancel.setOnClickListener(IceApplyClickListener(this,1))
        (binding as IceApplyBinding).picker.setup(this, 6)
    }
}
