/*
 * Watches the phone number input and hides the soft keyboard once the text is exactly 11
 * characters long. The before-change and on-change hooks do nothing.
 */
package com.zaltavio.chat.ui.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager

class PhoneTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        s?.apply {
            // Only a length of exactly 11 triggers the hide. Typing past 11, or deleting back
            // below it, leaves the keyboard alone.
            if (length == 11) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.binding.inputEdit.windowToken, 0)
            }
        }
    }
}
