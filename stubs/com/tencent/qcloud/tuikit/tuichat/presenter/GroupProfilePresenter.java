// Stand-in for TUIChat's GroupProfilePresenter, written for this app: the IM stand-in keeps no groups, so the notices
// are kept here in memory, by group id, and a change is reported successful.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.HashMap;
import java.util.Map;

public class GroupProfilePresenter {
    private static final Map<String, String> NOTIFICATIONS = new HashMap<>();

    public void modifyGroupNotification(String groupID, String notification, TUICallback callback) {
        synchronized (NOTIFICATIONS) {
            NOTIFICATIONS.put(groupID, notification);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The notice last saved for groupID, or null. */
    public static String getGroupNotification(String groupID) {
        synchronized (NOTIFICATIONS) {
            return NOTIFICATIONS.get(groupID);
        }
    }
}
