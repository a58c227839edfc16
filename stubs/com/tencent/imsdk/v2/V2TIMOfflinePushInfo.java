// Stand-in for the Tencent IM SDK's V2TIMOfflinePushInfo, written for this app: the push fields set on a message; nothing is pushed.
package com.tencent.imsdk.v2;

/**
 * Holds the push fields set on a message in plain fields. Only title, desc and ext have getters,
 * so the vendor channel, sound, category and iOS settings are stored here but never read back.
 */
public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;
    private byte[] ext;
    private String androidOPPOChannelID;
    private String androidSound;
    private String androidFCMChannelID;
    private String androidHuaWeiCategory;
    private String androidVIVOCategory;
    private String androidHonorImportance;
    private String iOSInterruptionLevel;
    private boolean iOSBackgroundNotification;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.androidOPPOChannelID = channelID;
    }

    public void setAndroidSound(String sound) {
        this.androidSound = sound;
    }

    public void setAndroidFCMChannelID(String channelID) {
        this.androidFCMChannelID = channelID;
    }

    public void setAndroidHuaWeiCategory(String category) {
        this.androidHuaWeiCategory = category;
    }

    public void setAndroidVIVOCategory(String category) {
        this.androidVIVOCategory = category;
    }

    public void setAndroidHonorImportance(String importance) {
        this.androidHonorImportance = importance;
    }

    public void setIOSInterruptionLevel(String level) {
        this.iOSInterruptionLevel = level;
    }

    public void enableIOSBackgroundNotification(boolean enable) {
        this.iOSBackgroundNotification = enable;
    }
}
