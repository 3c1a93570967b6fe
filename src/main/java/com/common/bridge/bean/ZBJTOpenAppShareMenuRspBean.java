/*
 * Returns one string to the page naming where the content was shared, stored unchanged by its
 * setter.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 分享结果：分享到的平台代码
 */
public class ZBJTOpenAppShareMenuRspBean implements Serializable {
    private static final long serialVersionUID = 8838681121152269347L;

    private String shareTo;

    public String getShareTo() {
        return shareTo;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }
}
