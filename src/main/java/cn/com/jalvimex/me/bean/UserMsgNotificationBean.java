/*
 * Holds one notification: image and link URLs, content, reply content and a long creation time.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class UserMsgNotificationBean implements Serializable {

    public String image_url;
    public String content;
    public String reply_content;
    public String link_url;
    public long created_at;
}
