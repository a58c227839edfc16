// Stand-in for the desk customer-service plugin's StreamTextMessageBean, written for this app: a markdown reply that
// StreamTextHolder types out. Reads {"content": "...", "src": n} from the custom message data; src is the message
// source (1 = streamed).
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.deskcommon.bean.TUIMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class StreamTextMessageBean extends TUIMessageBean {
    private String content = "";
    private int displayedContentLength;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        content = "";
        if (v2TIMMessage != null && v2TIMMessage.getCustomElem() != null && v2TIMMessage.getCustomElem().getData() != null) {
            try {
                JSONObject json = new JSONObject(new String(v2TIMMessage.getCustomElem().getData(), StandardCharsets.UTF_8));
                content = json.optString("content", "");
                setMessageSource(json.optInt("src", getMessageSource()));
            } catch (JSONException ignored) {
                // not JSON: no content
            }
        }
        setExtra(content);
    }

    /** The whole markdown text; never null. */
    public String getContent() {
        return content;
    }

    public int getDisplayedContentLength() {
        return displayedContentLength;
    }

    public void setDisplayedContentLength(int displayedContentLength) {
        this.displayedContentLength = displayedContentLength;
    }
}
