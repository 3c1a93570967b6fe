/*
 * Collects the app, device and system details returned to a page, all as strings set one by one
 * through setters. Fields left unset stay null. The bean does no formatting, so each value appears
 * exactly as its caller wrote it.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * App 信息：应用名、版本、网络、设备、系统，按需带设备标识、签名与时间戳
 */
public class ZBJTGetAppInfoRspBean implements Serializable {
    private static final long serialVersionUID = 2080241222855773941L;

    private String app;
    /**
     * Snake-case name kept as written. Renaming the field or its accessors would change the key
     * for a serializer that maps by field or property name.
     */
    private String app_code;
    /**
     * version and versionName are separate strings; nothing here derives one from the other or
     * keeps them in step.
     */
    private String version;
    private String versionName;
    private String networkType;
    private String device;
    private String system;
    private String systemVersion;
    private String uuid;
    /**
     * signature and timestamp are plain strings, and this class neither computes nor verifies
     * them.
     */
    private String signature;
    private String timestamp;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
