// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the offline push attached to a sent message (title, text, ext and vendor channel settings).
// Kept with the message; no push is sent from this machine.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMOfflinePushInfo implements Serializable {
    private String title;
    private String desc;
    private byte[] ext;
    private String androidSound;
    private String xiaomiChannelID;
    private String oppoChannelID;
    private String fcmChannelID;
    private String huaweiCategory;
    private String oppoCategory;
    private String vivoCategory;
    private String honorImportance;
    private String iosInterruptionLevel;
    private boolean iosBackgroundNotification;
    private int meizuNotifyType;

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

    public void setAndroidSound(String sound) {
        this.androidSound = sound;
    }

    public void setAndroidXiaoMiChannelID(String channelID) {
        this.xiaomiChannelID = channelID;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.oppoChannelID = channelID;
    }

    public void setAndroidFCMChannelID(String channelID) {
        this.fcmChannelID = channelID;
    }

    public void setAndroidHuaWeiCategory(String category) {
        this.huaweiCategory = category;
    }

    public void setAndroidOPPOCategory(String category) {
        this.oppoCategory = category;
    }

    public void setAndroidVIVOCategory(String category) {
        this.vivoCategory = category;
    }

    public void setAndroidHonorImportance(String importance) {
        this.honorImportance = importance;
    }

    public void setIOSInterruptionLevel(String level) {
        this.iosInterruptionLevel = level;
    }

    public void enableIOSBackgroundNotification(boolean enable) {
        this.iosBackgroundNotification = enable;
    }

    public void setAndroidMeizuNotifyType(int type) {
        this.meizuNotifyType = type;
    }
}
