/*
 * Holds the new nickname and image link that a page sends to edit the user's profile.
 */
package com.common.bridge.bean;

import java.io.Serializable;

/**
 * 修改用户信息的参数
 */
public class ZBJTModifyUserInfoBean implements Serializable {
    private static final long serialVersionUID = 5182513832886728665L;

    /**
     * The snake-case names line up with the page's JSON keys when the bean is mapped by field
     * name.
     */
    private String nick_name;
    private String image_url;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
