/*
 * Shows a text field, a photo picker and a submit button for composing a post. createBinding
 * inflates the layout and binds its four required children by hand, and onCreate casts the result
 * to PhotoPickerBinding. The view model is touched once so it is created, and submit clicks go to
 * an ActivityActionListener.
 */
package com.zaltavio.chat.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding2.PhotoPickerBinding
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.view.photoPicker.GridPhotoPicker
import com.zaltavio.chat.ui.viewmodel.AddPoViewModel

class AddPoActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: AddPoViewModel by viewModels()

    /**
     * Uses the same chained lookup as the other activity: id is updated before each find, so a
     * missing view is reported by its own resource name.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_addpo, null, false)
        var id = Id.btnCommit
        val submitButton = ViewBindings.findChildViewById<Button>(view, id)
        if (submitButton != null) {
            id = Id.etContent
            val inputText = ViewBindings.findChildViewById<EditText>(view, id)
            if (inputText != null) {
                // The cast requires the layout root to be a LinearLayout.
                val root = view as LinearLayout
                id = Id.picker
                val photoPicker = ViewBindings.findChildViewById<GridPhotoPicker>(view, id)
                if (photoPicker != null) {
                    id = Id.toolbar
                    val toolbar = ViewBindings.findChildViewById<CustomToolbar>(view, id)
                    if (toolbar != null) {
                        return PhotoPickerBinding(root, submitButton, inputText, photoPicker, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when one of the four lookups returns null.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPageStyle(): PageStyle {
        return PageStyle.TOOLBAR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the view model
        viewModel
        (binding as PhotoPickerBinding).run {
            // Submit handling is delegated entirely to the listener, which receives this activity
            // and the value 5.
            submitButton.setOnClickListener(ActivityActionListener(this@AddPoActivity, 5))
            // The picker is set up with this activity and the value 6.
            photoPicker.setup(this@AddPoActivity, 6)
        }
    }
}
