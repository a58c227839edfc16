// Stand-in for the desk kit's PopupInputCard (deskcommon), written for this app: only its click listener type, which
// callbacks/SwitchDelegate.kt implements; the card itself is not provided.
package com.tencent.qcloud.tuikit.deskcommon.component;

public class PopupInputCard {
    private PopupInputCard() {
    }

    public interface OnClickListener {
        void onClick(String result);
    }
}
