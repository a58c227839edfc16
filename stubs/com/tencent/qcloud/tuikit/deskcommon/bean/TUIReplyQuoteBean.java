// Stand-in for the desk kit's TUIReplyQuoteBean (deskcommon), written for this app: the text a reply shows of the
// message it quotes.
package com.tencent.qcloud.tuikit.deskcommon.bean;

public class TUIReplyQuoteBean {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
