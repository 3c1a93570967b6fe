/*
 * Holds a single flag. It defaults to false, so a reply without it reads as not registered.
 */
package com.selrovel.passport.Entity;

import java.io.Serializable;

/**
 * 手机号/第三方账号是否已注册
 */
public class CheckPhoneInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean exist;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
