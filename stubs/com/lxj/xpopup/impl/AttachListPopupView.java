// Stand-in for XPopup, written for this app: a small list shown just below an anchor view (or centred
// when there is none). Tapping an item dismisses it, then reports (position, text) to the listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class AttachListPopupView extends BasePopupView {
    private final View atView;
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;

    public AttachListPopupView(Context context, View atView, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.atView = atView;
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected View createContentView() {
        View rows = BottomListPopupView.buildRows(this, data, iconIds, selectListener);
        rows.setBackgroundColor(Color.WHITE);
        rows.setElevation(XPopupUtils.dp2px(getContext(), 4));
        return rows;
    }

    @Override
    protected void onHostFound(ViewGroup host) {
        if (atView == null) {
            return;
        }
        int[] anchor = new int[2];
        int[] origin = new int[2];
        atView.getLocationInWindow(anchor);
        host.getLocationInWindow(origin);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.leftMargin = Math.max(0, anchor[0] - origin[0]);
        // Always placed below the anchor in this stub, whereas XPopup's attach popups can open
        // above the anchor when there is more room there.
        lp.topMargin = Math.max(0, anchor[1] - origin[1] + atView.getHeight());
        popupContentContainer.setLayoutParams(lp);
    }
}
