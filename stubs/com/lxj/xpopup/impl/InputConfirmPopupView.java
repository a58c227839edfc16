// Stand-in for XPopup, written for this app: a centred popup holding one EditText. The app only
// reaches it through the static a(popup), which focuses the field and opens the soft keyboard.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;

public class InputConfirmPopupView extends CenterPopupView {
    private final EditText editText;

    public InputConfirmPopupView(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected View createContentView() {
        return editText;
    }

    /** Focuses the popup's input field and asks for the soft keyboard. */
    public static void a(InputConfirmPopupView popup) {
        popup.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) popup.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(popup.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
