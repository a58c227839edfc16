// Stand-in for TIMCommon's BaseLightActivity, written for this app: the base of the kit's screens, an AppCompatActivity
// that can hide the soft keyboard.
package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseLightActivity extends AppCompatActivity {
    /** Hides the keyboard from the focused view, if any. */
    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
