/*
 * Holds a user-rights popup's text content and an integer agree status, each reached through a
 * plain getter and setter pair.
 */
package cn.com.jalvimex.biz.core.model.user;

/**
 * 用户权益弹窗
 */
public class UserRightsBean {

    private String content;

    private int agree_status;

    public int getAgree_status() {
        return agree_status;
    }

    public String getContent() {
        return content;
    }

    public void setAgree_status(int agree_status) {
        this.agree_status = agree_status;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
