// Stand-in for XPopup, written for this app: callback for list popups (bottom list, attach list).
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    /** Called with the picked row's position and its text, after the popup is dismissed. */
    void onSelect(int position, String text);
}
