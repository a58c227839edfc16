/*
 * Shows a certification form and submits it through CertificationViewModel. createBinding inflates
 * the form and wraps its views in a FormBinding, which onCreate casts back to reach the toolbar
 * and the save button. The intent's inInit flag is stored as viewModel.canSubmit and decides two
 * things: whether a skip action appears, and where a successful commit leads. A save click goes
 * through ActivityActionListener into CertificationSubmitCallback. That callback shows a loading
 * popup and calls commit with CertificationCommitCallback, which dismisses the popup and then
 * either opens MainActivity or finishes.
 */
package com.zaltavio.chat.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding2.FormBinding
import com.zaltavio.base.view.voicerecord.CallbackClickListener
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseActivity
import com.zaltavio.chat.ui.base.PageStyle
import com.zaltavio.chat.ui.view.CustomToolbar
import com.zaltavio.chat.ui.viewmodel.CertificationViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class CertificationActivity : BaseActivity<ViewBinding>() {
    
    val viewModel: CertificationViewModel by viewModels()
    /**
     * Set only after the form check succeeds, and dismissed by CertificationCommitCallback; it is
     * null before the first submit, hence the safe call on dismiss.
     */
    var loadingPopup: BasePopupView? = null
    
    override fun getPageStyle(): PageStyle = PageStyle.TOOLBAR
    
    // Binds the layout's views by hand; a missing required view ends in an exception
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(Layout.activity_certi, null, false)
        // id is updated before each lookup so that, on failure, it names the view that was
        // missing; for example, if etBankName is absent the chain stops with id equal to
        // Id.etBankName.
        var id = Id.btnCommit
        val btnCommit = ViewBindings.findChildViewById<Button>(view, id)
        if (btnCommit != null) {
            id = Id.etBankCardNumber
            val etBankCardNumber = ViewBindings.findChildViewById<EditText>(view, id)
            if (etBankCardNumber != null) {
                id = Id.etBankName
                val etBankName = ViewBindings.findChildViewById<EditText>(view, id)
                if (etBankName != null) {
                    id = Id.etIdCard
                    val etIdCard = ViewBindings.findChildViewById<EditText>(view, id)
                    if (etIdCard != null) {
                        id = Id.etName
                        val etName = ViewBindings.findChildViewById<EditText>(view, id)
                        if (etName != null) {
                            id = Id.etOpeningBank
                            val etOpeningBank = ViewBindings.findChildViewById<EditText>(view, id)
                            if (etOpeningBank != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // LinearLayout.
                                val root = view as LinearLayout
                                id = Id.toolbar
                                val toolbar = ViewBindings.findChildViewById<CustomToolbar>(view, id)
                                if (toolbar != null) {
                                    // Reached only when all seven lookups found their views.
                                    return FormBinding(
                                        root,
                                        btnCommit,
                                        etBankCardNumber,
                                        etBankName,
                                        etIdCard,
                                        etName,
                                        etOpeningBank,
                                        toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // A missing extra defaults to true, so a screen opened without inInit shows the skip
        // action and goes on to MainActivity after a successful commit.
        viewModel.canSubmit = intent.getBooleanExtra("inInit", true)
        
        viewModel.loadUserProfile()
        
        if (viewModel.canSubmit) {
            (binding as FormBinding).toolbar.rightTextView.apply {
                text = "跳过"
                visibility = View.VISIBLE
                // This activity is not finished here when skipping to MainActivity.
                setOnClickListener(CallbackClickListener(2) {
                    startActivity(Intent(this@CertificationActivity, MainActivity::class.java))
                })
            }
        }
        
        // ActivityActionListener 0 checks the form and hands the result to
        // CertificationSubmitCallback, which decides whether to commit.
        (binding as FormBinding).saveButton.setOnClickListener(ActivityActionListener(this, 0))
    }
    
    internal class CertificationSubmitCallback(private val activity: CertificationActivity) : (Boolean, String) -> Unit {
        override fun invoke(success: Boolean, errorInfo: String) {
            if (success) {
                // Stored in loadingPopup so the commit callback, which holds only the activity,
                // can dismiss it.
                activity.loadingPopup = XPopup.Builder(activity).asLoading("").show()
                activity.viewModel.commit(CertificationCommitCallback(activity))
            } else {
                // A failed check shows its error text and no commit is sent.
                activity.showShortToast(activity, errorInfo)
            }
        }
    }
    
    private class CertificationCommitCallback(private val activity: CertificationActivity) : (Boolean, String) -> Unit {
        override fun invoke(success: Boolean, errorInfo: String) {
            // Dismissed before branching so the popup closes on both success and failure.
            activity.loadingPopup?.dismiss()
            if (success) {
                // When canSubmit is true, a successful commit moves on to MainActivity without
                // finishing this screen; when it is false, this screen simply closes.
                if (activity.viewModel.canSubmit) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                } else {
                    activity.finish()
                }
            } else {
                activity.showShortToast(activity, errorInfo)
            }
        }
    }
}
