// Stand-in for the Tencent IM SDK's V2TIMMessage, written for this app: one text or custom message held in memory.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    private static long nextId = 1;

    private final String msgID;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    private final String sender;
    private String userID;
    private long timestamp;
    private int priority;
    private V2TIMOfflinePushInfo offlinePushInfo;

    V2TIMMessage(String sender, V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        synchronized (V2TIMMessage.class) {
            this.msgID = "msg-" + (nextId++);
        }
        this.sender = sender;
        this.textElem = textElem;
        this.customElem = customElem;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public String getMsgID() {
        return msgID;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /** The user who wrote the message. */
    public String getSender() {
        return sender;
    }

    /** The other user of the one-to-one conversation; null until the message is sent. */
    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        return sender == null || sender.equals(loginUser);
    }

    /** Seconds since the epoch, set again when the message is sent. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getPriority() {
        return priority;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    void markSent(String userID, int priority, V2TIMOfflinePushInfo offlinePushInfo) {
        this.userID = userID;
        this.priority = priority;
        this.offlinePushInfo = offlinePushInfo;
        this.timestamp = System.currentTimeMillis() / 1000;
    }
}
