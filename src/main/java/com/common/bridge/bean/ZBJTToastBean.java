/*
 * Pairs the message text with an int type; type is a primitive, so a bean whose type is never set
 * reads 0, while msg reads null.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 页面请求的提示：文字与类型
 */
public class ZBJTToastBean implements Serializable {
    private static final long serialVersionUID = 1328320887535867595L;

    private String msg;
    private int type;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
