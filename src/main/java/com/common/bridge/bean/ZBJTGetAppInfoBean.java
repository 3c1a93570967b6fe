/*
 * One-field request whose uuid string is stored unchanged for the caller to compare.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 获取 App 信息的参数：uuid 为 "1" 时返回设备标识与签名
 */
public class ZBJTGetAppInfoBean implements Serializable {
    private static final long serialVersionUID = 8490539026135319669L;

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
