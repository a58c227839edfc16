/*
 * Subclasses the text reply-quote view without changing any behavior; its one constructor passes
 * the context to the parent.
 */
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.classicui.widget;

import android.content.Context;

import com.tencent.qcloud.tuikit.deskchat.classicui.widget.message.reply.TextReplyQuoteView;

public class StreamTextReplyQuoteView extends TextReplyQuoteView {
    public StreamTextReplyQuoteView(Context context) {
        super(context);
    }
}
