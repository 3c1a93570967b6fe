/*
 * Plain Serializable holder for the sender's user id and the request's add wording; the setters
 * store any value, null included, without checks.
 */
package cn.com.jalvimex.im.bean;

import java.io.Serializable;

/**
 * A friend request: who sent it, with what words.
 */
public class FriendApplicationBean implements Serializable {

    private String userId;
    private String addWording;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddWording() {
        return addWording;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }
}
