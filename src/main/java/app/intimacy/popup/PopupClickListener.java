/*
 * Handles taps in IntimacyBottomPopup by the action code fixed at construction. Code 0 closes the
 * popup; any other code closes it and tells the listener that the ruler link was tapped.
 */
package app.intimacy.popup;

import android.view.View;

public final class PopupClickListener implements View.OnClickListener {
    public final int action;
    public final IntimacyBottomPopup popup;

    public PopupClickListener(IntimacyBottomPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                popup.dismiss();
                break;
            default:
                // With no listener set, a non-zero action does nothing, and the popup stays open.
                if (popup.listener != null) {
                    popup.dismiss();
                    popup.listener.onClickRuler();
                }
                break;
        }
    }
}
