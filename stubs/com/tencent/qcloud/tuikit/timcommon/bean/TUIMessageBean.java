// Stand-in for TIMCommon's TUIMessageBean, written for this app: the chat kit's view of one message, which the app's
// custom message beans extend.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;
    private String extra;

    /** Called once with the IM message this bean stands for; subclasses read its payload here. */
    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /** Short text shown for the message in lists and notifications. */
    public String onGetDisplayString() {
        return extra;
    }

    /** The quote bean used when another message replies to this one; null when not quotable. */
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSender() {
        return v2TIMMessage == null ? null : v2TIMMessage.getSender();
    }

    public boolean isSelf() {
        return v2TIMMessage == null || v2TIMMessage.isSelf();
    }
}
