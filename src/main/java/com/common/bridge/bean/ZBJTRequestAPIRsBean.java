/*
 * Holds one response string behind a getter and setter; the fixed serialVersionUID keeps
 * serialized copies readable while the fields stay unchanged.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 代理请求接口的原始响应
 */
public class ZBJTRequestAPIRsBean implements Serializable {
    private static final long serialVersionUID = 5500666402170143951L;

    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
