/*
 * Draws the quote preview for a replied-to branch message. The constructor finds text_quote_tv,
 * and onDrawReplyQuote passes the bean's text through FaceManager.handlerEmojiText into that view.
 * getLayoutResourceId names branch_reply_quote_text_layout as this view's layout.
 */
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.classicui.widget;

import android.content.Context;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.deskcommon.classicui.widget.message.TUIReplyQuoteView;
import com.tencent.qcloud.tuikit.deskcommon.component.face.FaceManager;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.R;
import com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean.TasksBranchMessageReplyQuoteBean;

public class TasksBranchReplyView extends TUIReplyQuoteView<TasksBranchMessageReplyQuoteBean> {
    private TextView textView;
    public TasksBranchReplyView(Context context) {
        super(context);
        textView = findViewById(R.id.text_quote_tv);
    }

    @Override
    public void onDrawReplyQuote(TasksBranchMessageReplyQuoteBean messageBean) {
        String quoteData = messageBean.getText();
        FaceManager.handlerEmojiText(textView, quoteData, false);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.branch_reply_quote_text_layout;
    }
}
