/*
 * Holds appid, expiration and user_sig as plain Strings behind getters and setters with no checks
 * or conversion; unset fields read null, and expiration stays text that callers must parse
 * themselves.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

public class UserSigBean extends BaseData {
    private String appid;
    private String expiration;
    private String user_sig;

    public String getAppid() {
        return appid;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }
}
