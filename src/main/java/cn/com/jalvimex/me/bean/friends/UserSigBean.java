/*
 * Extends BaseData with three String values, appid, expiration and user_sig, each read and written
 * through its own getter and setter. expiration is stored as a String, not a number or date.
 */
package cn.com.jalvimex.me.bean.friends;

import cn.com.jalvimex.biz.core.model.BaseData;

public class UserSigBean extends BaseData{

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
