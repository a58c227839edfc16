// Stand-in for the Tencent IM SDK's V2TIMMessageManager, written for this app: creates messages and stores sent ones in their conversation.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(manager.getLoginUser(), null, new V2TIMCustomElem(data, description, extension));
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(manager.getLoginUser(), new V2TIMTextElem(text), null);
    }

    /**
     * Stores the message in the one-to-one conversation with receiver and reports it sent. Needs a
     * signed-in user and a receiver; group messages (groupID) are not kept by the stand-in.
     * Returns the message id, or null when the message was refused.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMValueCallback<V2TIMMessage> callback) {
        if (message == null || receiver == null || receiver.isEmpty()) {
            manager.deliverError(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message and receiver are required");
            return null;
        }
        if (manager.getLoginUser() == null) {
            manager.deliverError(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        message.markSent(receiver, priority, offlinePushInfo);
        manager.conversation(receiver).addMessage(message);
        manager.log("sendMessage " + message.getMsgID() + " to " + receiver);
        manager.deliverValue(callback, message);
        return message.getMsgID();
    }

    /** The conversation's messages, oldest first (count &lt;= 0 gives them all, else the newest count). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> messages = manager.conversation(userID).copyMessages();
        if (count > 0 && messages.size() > count) {
            messages = messages.subList(messages.size() - count, messages.size());
        }
        manager.deliverValue(callback, messages);
    }
}
