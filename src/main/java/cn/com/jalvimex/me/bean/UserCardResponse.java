/*
 * Wraps a numeric code and a DataBean with card content, a ratio string, a title, and the
 * account's nick name and id.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class UserCardResponse implements Serializable {
    public int code;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String content;
        public String ratio;
        public String title;
        public String nick_name;
        public String account_id;
    }
}
