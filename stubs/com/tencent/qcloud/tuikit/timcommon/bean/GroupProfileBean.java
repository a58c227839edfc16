// Stand-in for TIMCommon's GroupProfileBean, written for this app: the group id, notice and management right that
// GroupNoticeActivity reads from its intent.
package com.tencent.qcloud.tuikit.timcommon.bean;

import java.io.Serializable;

public class GroupProfileBean implements Serializable {
    private String groupID;
    private String notification;
    private boolean canManage;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public boolean canManage() {
        return canManage;
    }

    public void setCanManage(boolean canManage) {
        this.canManage = canManage;
    }
}
