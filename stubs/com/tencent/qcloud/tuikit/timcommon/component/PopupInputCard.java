// Stand-in for TIMCommon's PopupInputCard, written for this app: only its click listener type, which
// callbacks/SwitchDelegate.kt implements; the card itself is not provided.
package com.tencent.qcloud.tuikit.timcommon.component;

public class PopupInputCard {
    private PopupInputCard() {
    }

    public interface OnClickListener {
        void onClick(String result);
    }
}
