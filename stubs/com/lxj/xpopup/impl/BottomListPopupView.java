// Stand-in for XPopup, written for this app: a bottom sheet with an optional title and one TextView
// per item. Tapping an item dismisses the sheet, then reports (position, text) to the listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class BottomListPopupView extends BottomPopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data == null ? new String[0] : data;
        this.selectListener = selectListener;
    }

    @Override
    protected View createContentView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(context, title);
            titleView.setTextColor(0xFF999999);
            root.addView(titleView);
        }
        // Items are plain TextViews in a ScrollView in this stub, whereas XPopup's bottom list
        // draws its items with a RecyclerView, so code looking for that list finds none here.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(buildRows(this, data, null, selectListener));
        root.addView(scroll);
        return root;
    }

    /** A vertical list of TextViews, one per item, with an optional start icon (icons[i] != 0). */
    static LinearLayout buildRows(BasePopupView popup, String[] data, int[] icons, OnSelectListener listener) {
        Context context = popup.getContext();
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            final String text = data[i];
            TextView item = row(context, text);
            if (icons != null && i < icons.length && icons[i] != 0) {
                item.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[i], 0, 0, 0);
                item.setCompoundDrawablePadding(XPopupUtils.dp2px(context, 8));
            }
            item.setOnClickListener(v -> {
                popup.dismiss();
                if (listener != null) {
                    listener.onSelect(position, text);
                }
            });
            rows.addView(item, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return rows;
    }

    private static TextView row(Context context, CharSequence text) {
        TextView view = new TextView(context);
        int padH = XPopupUtils.dp2px(context, 16);
        int padV = XPopupUtils.dp2px(context, 12);
        view.setPadding(padH, padV, padH, padV);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(0xFF333333);
        view.setText(text);
        return view;
    }
}
