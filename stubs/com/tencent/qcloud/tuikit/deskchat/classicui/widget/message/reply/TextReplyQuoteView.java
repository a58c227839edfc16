// Stand-in for the desk kit's TextReplyQuoteView (deskchat), written for this app: shows the quoted text in a TextView
// built in code.
package com.tencent.qcloud.tuikit.deskchat.classicui.widget.message.reply;

import android.content.Context;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.deskcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message.TUIReplyQuoteView;

public class TextReplyQuoteView extends TUIReplyQuoteView<TUIReplyQuoteBean> {
    private final TextView textView;

    public TextReplyQuoteView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    @Override
    public int getLayoutResourceId() {
        return 0;
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean quoteBean) {
        textView.setText(quoteBean == null || quoteBean.getText() == null ? "" : quoteBean.getText());
    }
}
