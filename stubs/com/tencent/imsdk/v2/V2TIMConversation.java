// Stand-in for the Tencent IM SDK's V2TIMConversation, written for this app: a one-to-one conversation and its messages, in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String userID;
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private boolean pinned;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return userID;
    }

    public boolean isPinned() {
        return pinned;
    }

    void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /** The newest message, or null for a conversation that has none yet (such as a pinned one). */
    public V2TIMMessage getLastMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    void addMessage(V2TIMMessage message) {
        synchronized (messages) {
            messages.add(message);
        }
    }

    List<V2TIMMessage> copyMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }
}
