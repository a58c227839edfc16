/*
 * Turns a custom IM message carrying a JSON on/off flag into a chat bean, and links it to
 * ChatPayReplyQuoteBean so a quote of it shows fixed text. onProcessMessage parses the payload and
 * stores the flag that isOpen reports, while the display string and extra are fixed labels.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ChatPayReplyQuoteBean;

import java.util.HashMap;
import java.util.Map;

public class ChatPayMessageBean extends TUIMessageBean {
    private boolean open;

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ChatPayReplyQuoteBean.class;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public String onGetDisplayString() {
        return "[防骚扰开关消息]";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The flag is reset first, so a malformed payload, a missing key or a non-number value
        // leaves it false.
        this.open = false;
        String data = new String(v2TIMMessage.getCustomElem().getData());
        try {
            // Parsing into a raw HashMap makes Gson return JSON numbers as Double, which the check
            // below relies on.
            Map<String, Object> map = new Gson().fromJson(data, HashMap.class);
            if (map != null && map.get("open") != null) {
                Object open = map.get("open");
                if (open instanceof Double) {
                    // With {"open":1}, Gson gives 1.0 and the flag is true; 0, 2 or the JSON
                    // boolean true all leave it false.
                    this.open = ((Double)open == 1);
                }
            }
        } catch (JsonSyntaxException e) {
        }
        setExtra("[防骚扰开关消息]");
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
