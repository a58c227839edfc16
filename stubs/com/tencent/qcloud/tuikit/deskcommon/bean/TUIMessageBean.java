// Stand-in for the desk kit's TUIMessageBean (deskcommon), written for this app: one message of the customer-service
// chat, which the desk plugin's beans extend.
package com.tencent.qcloud.tuikit.deskcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private String extra;
    private int messageSource;

    /** Called with the IM message this bean stands for; subclasses read its payload here. */
    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getMessageSource() {
        return messageSource;
    }

    public void setMessageSource(int messageSource) {
        this.messageSource = messageSource;
    }
}
