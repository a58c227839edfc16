// Stand-in for XPopupExt, written for this app: callbacks of TimePickerPopup.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    /** The confirm button was tapped; date is the picked day at 00:00 local time, v is the button. */
    void onTimeConfirm(Date date, View v);

    /** The cancel button was tapped. */
    void onCancel();

    /** The selection changed while the picker is open. */
    void onTimeChanged(Date date);
}
