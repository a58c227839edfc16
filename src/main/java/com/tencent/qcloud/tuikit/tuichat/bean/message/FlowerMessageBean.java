/*
 * Parses a custom IM message's JSON payload into a bean holding a diamonds string, and links it to
 * FlowerReplyQuoteBean for quoted replies. onProcessMessage must run before getDiamonds returns
 * parsed data.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.FlowerReplyQuoteBean;

import java.util.HashMap;
import java.util.Map;

public class FlowerMessageBean extends TUIMessageBean {
    private String diamonds;
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return FlowerReplyQuoteBean.class;
    }

    public String getDiamonds() {
        return diamonds;
    }

    @Override
    public String onGetDisplayString() {
        return "[送花消息]";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The value starts as empty text: bad JSON or an empty payload leaves it empty, while a
        // payload without the key sets it to null.
        this.diamonds = "";
        String data = new String(v2TIMMessage.getCustomElem().getData());
        try {
            Map<String, Object> map = new Gson().fromJson(data, HashMap.class);
            if (map != null) {
                this.diamonds = (String) map.get("diamonds");
            }
        } catch (JsonSyntaxException e) {
        }
        // The extra label is set whether or not parsing succeeded.
        setExtra("[送花信息]");
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }
}
