// Stand-in for TUIChat's ChatMessageBuilder, written for this app: builds the bean of a new custom message (not sent).
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.nio.charset.StandardCharsets;

public class ChatMessageBuilder {
    private ChatMessageBuilder() {
    }

    /**
     * A custom message with data (UTF-8), description and extension, from the signed-in user,
     * parsed by ChatMessageParser: a registered businessID in data gives the registered bean.
     */
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        byte[] bytes = data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(bytes, description, extension);
        return ChatMessageParser.parseMessage(message);
    }
}
