// Stand-in for XPopup, written for this app: entry point; XPopup.Builder(context) builds the popups
// the app uses (loading, bottom list, attach list, custom).
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public final class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** Anchor for asAttachList: the list is shown just below this view. */
        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        /** A loading popup showing the given text (nothing but the spinner when empty). Call show() on it. */
        public LoadingPopupView asLoading(CharSequence title) {
            return new LoadingPopupView(context, title);
        }

        /** A bottom sheet listing data under an optional title; a pick goes to listener. Call show() on it. */
        public BottomListPopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return new BottomListPopupView(context, title, data, listener);
        }

        /** A list under the atView anchor; iconIds[i] (0 = none) is drawn before item i. Call show() on it. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return new AttachListPopupView(context, atView, data, iconIds, listener);
        }

        /** Returns the popup itself, ready for show(). */
        public BasePopupView asCustom(BasePopupView popup) {
            return popup;
        }
    }
}
