/*
 * Public-field notice entry with text, single and listed image URLs, a link, a reply, a time
 * string and an int type.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.List;

public class UserMsgNoticeBean implements Serializable {

    private static final long serialVersionUID = 5179629850619578835L;

    public String content;
    public String image_url;
    public List<String> image_url_list;
    public String link_url;
    public String notice_title;
    public boolean red_flag;
    public String reply_content;
    public String time_line;
    public int type;
    /**
     * isContentUnfold and isReplayContentUnfold are false until set.
     */
    public boolean isContentUnfold;
    public boolean isReplayContentUnfold;

}
