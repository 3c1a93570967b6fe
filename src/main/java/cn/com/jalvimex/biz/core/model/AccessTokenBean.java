package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * The access token the server gives for the current session (for changing mobile or password).
 */
public class AccessTokenBean implements Serializable {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
