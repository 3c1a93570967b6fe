package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * The user info a page asks for through the JS bridge: the cached account, whether the user is logged in
 * and has a mobile ("1"/"0"), and a signature over the fields the page named with its timestamp.
 */
public class GetUserInfoRspBean implements Serializable {

    private static final long serialVersionUID = 3022416795328826471L;
    private AccountBean user;
    private String login;
    private String mobile;
    private String timestamp;
    private String signature;
    private String accountId;
    private String sessionId;

    public AccountBean getUser() {
        return user;
    }

    public void setUser(AccountBean user) {
        this.user = user;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
