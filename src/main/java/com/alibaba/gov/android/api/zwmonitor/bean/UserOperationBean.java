/*
 * Carries one recorded user action as a serializable value object: app and device identity, a
 * timestamp, the current and previous page, the action type, the user, and three string-to-string
 * maps. The full constructor fills every field at once. The no-argument constructor plus setters
 * allow building it field by field. Getters return the stored references, so callers share the
 * maps with the bean.
 */
package com.alibaba.gov.android.api.zwmonitor.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing fields changes it, and previously serialized instances then no longer read back.
 */
public class UserOperationBean implements Serializable {
    private String appKey;
    private String deviceId;
    private String appVersion;
    private String osVersion;
    private String deviceModel;
    /**
     * A primitive, so it is 0 after the no-argument constructor and can never be null, unlike the
     * string fields.
     */
    private long   timestamp;
    private String pageId;
    private String prePageId;
    private String actionType;
    private String userNick;
    private String userId;

    /**
     * The three maps are held by reference and may be null. Serializing the bean also requires
     * whatever map instances are stored here to be serializable themselves, such as HashMap.
     */
    private Map<String, String> actionInfo;
    private Map<String, String> bizInfo;
    private Map<String, String> globalProperty;

    public UserOperationBean() {
    }

    /**
     * Assigns each argument to its field without validation, so null strings or maps are stored as
     * given.
     */
    public UserOperationBean(String appKey, String deviceId, String appVersion, String osVersion, String deviceModel,
                             long timestamp, String pageId, String prePageId, String actionType,
                             String userNick, String userId, Map<String, String> actionInfo,
                             Map<String, String> bizInfo, Map<String, String> globalProperty) {
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.timestamp = timestamp;
        this.pageId = pageId;
        this.prePageId = prePageId;
        this.actionType = actionType;
        this.userNick = userNick;
        this.userId = userId;
        this.actionInfo = actionInfo;
        this.bizInfo = bizInfo;
        this.globalProperty = globalProperty;
    }

    public Map<String, String> getActionInfo() {
        return actionInfo;
    }

    public String getActionType() {
        return actionType;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Map<String, String> getBizInfo() {
        return bizInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public Map<String, String> getGlobalProperty() {
        return globalProperty;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPrePageId() {
        return prePageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    /**
     * Replaces the map reference rather than merging entries into the existing map.
     */
    public void setActionInfo(Map<String, String> actionInfo) {
        this.actionInfo = actionInfo;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBizInfo(Map<String, String> bizInfo) {
        this.bizInfo = bizInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setGlobalProperty(Map<String, String> globalProperty) {
        this.globalProperty = globalProperty;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPrePageId(String prePageId) {
        this.prePageId = prePageId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
