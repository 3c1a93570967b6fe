/*
 * Single-field request whose control string is compared by the caller; the class accepts any
 * value, including null.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 手机号操作：control "0" 获取（没有则去绑定），"1" 更换
 */
public class ZBJTOpenAppMobileBean implements Serializable {
    private static final long serialVersionUID = 645198181100374566L;

    private String control;

    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }
}
