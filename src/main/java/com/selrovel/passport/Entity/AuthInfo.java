/*
 * Holds the grant type, code, redirect URI and client id of one authorization as plain fields.
 * toString prints all four.
 */
package com.selrovel.passport.Entity;

import java.io.Serializable;

/**
 * 登录成功后通行证返回的授权码（authorization_code），由业务服务器换取登录会话
 */
public class AuthInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String grant_type;
    private String code;
    private String redirect_uri;
    /**
     * A primitive, so it stays 0 when the data leaves it out.
     */
    private int client_id;

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    @Override
    public String toString() {
        // The code value is printed in full, so logging this object writes the code into the log.
        return "AuthInfo{grant_type='" + grant_type + "', code='" + code + "', redirect_uri='" + redirect_uri
                + "', client_id=" + client_id + '}';
    }
}
