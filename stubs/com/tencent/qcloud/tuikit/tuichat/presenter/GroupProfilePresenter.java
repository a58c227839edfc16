// Stand-in for TUIChat's GroupProfilePresenter, written for this app: the stand-in keeps no groups, so a notice change
// is accepted and reported successful without being stored.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class GroupProfilePresenter {
    public void modifyGroupNotification(String groupID, String notification, TUICallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
