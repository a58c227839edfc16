// Stand-in for the desk kit's TUIReplyQuoteView (deskcommon), written for this app: a view showing what a reply
// quotes. The subclass's layout (getLayoutResourceId) is inflated into it by the constructor.
package com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.deskcommon.bean.TUIReplyQuoteBean;

public abstract class TUIReplyQuoteView<T extends TUIReplyQuoteBean> extends FrameLayout {
    public TUIReplyQuoteView(Context context) {
        super(context);
        int layout = getLayoutResourceId();
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
        }
    }

    /** 0 for a view that builds its content in code. */
    public abstract int getLayoutResourceId();

    public abstract void onDrawReplyQuote(T quoteBean);
}
