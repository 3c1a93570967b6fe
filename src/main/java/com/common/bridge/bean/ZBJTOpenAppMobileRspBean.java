/*
 * Returns one phone number to the page as a string, kept as given with no formatting.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 手机号结果
 */
public class ZBJTOpenAppMobileRspBean implements Serializable {
    private static final long serialVersionUID = 5315389816265151663L;

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
