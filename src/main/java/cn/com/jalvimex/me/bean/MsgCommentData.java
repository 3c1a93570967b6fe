/*
 * Serializable record for one comment message entry: a flat set of public fields with no methods
 * or checks.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class MsgCommentData implements Serializable {
    public String id;
    public String content;
    public String list_pic;
    public String nick_name;
    public String account_id;
    public long sort_number;
    public int type;
    public String time_line;
    public boolean red_flag;
    public String article_url;
    public String article_id;
    public String image_url;
}
