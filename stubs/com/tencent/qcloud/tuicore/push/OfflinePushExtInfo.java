// Stand-in for TUICore's OfflinePushExtInfo, written for this app: the extra push fields that the app serialises with Gson.
package com.tencent.qcloud.tuicore.push;

/**
 * Holds the business and config parts as two final nested objects made with the instance, so
 * neither getter returns null and callers fill them in through their setters.
 */
public class OfflinePushExtInfo {
    private final BusinessInfo businessInfo = new BusinessInfo();
    private final ConfigInfo configInfo = new ConfigInfo();

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public static class BusinessInfo {
        private String desc;
        private String senderId;
        private String senderNickName;
        private String faceUrl;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSenderId() {
            return senderId;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public String getSenderNickName() {
            return senderNickName;
        }

        public void setSenderNickName(String senderNickName) {
            this.senderNickName = senderNickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }

    public static class ConfigInfo {
        private int fcmPushType;
        private int fcmNotificationType;

        public void setFCMPushType(int type) {
            this.fcmPushType = type;
        }

        public int getFCMPushType() {
            return fcmPushType;
        }

        public void setFCMNotificationType(int type) {
            this.fcmNotificationType = type;
        }

        public int getFCMNotificationType() {
            return fcmNotificationType;
        }
    }
}
