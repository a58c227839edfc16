// Stand-in for the Tencent IM SDK's V2TIMConversationManager, written for this app: pins and lists the in-memory conversations.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    private final V2TIMManager manager;

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /**
     * Pins or unpins a conversation, creating it if it does not exist yet. Takes a conversation id
     * ("c2c_" + user id) or, as the app passes it, a bare user id.
     */
    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        if (conversationID == null || conversationID.isEmpty()) {
            manager.deliverError(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "conversationID is empty");
            return;
        }
        String userID = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        manager.conversation(userID).setPinned(isPinned);
        manager.deliverSuccess(callback);
    }

    /** All conversations, pinned ones first, then the most recent first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        List<V2TIMConversation> list = manager.copyConversations();
        Collections.sort(list, (a, b) -> {
            if (a.isPinned() != b.isPinned()) {
                return a.isPinned() ? -1 : 1;
            }
            return Long.compare(time(b), time(a));
        });
        manager.deliverValue(callback, list);
    }

    private static long time(V2TIMConversation conversation) {
        V2TIMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getTimestamp();
    }
}
