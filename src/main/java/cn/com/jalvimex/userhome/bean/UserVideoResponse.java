/*
 * Carries a user's profile data together with one page of that user's articles; has_more tells a
 * paginating caller whether another page exists.
 */
package cn.com.jalvimex.userhome.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;
import java.util.List;

public class UserVideoResponse implements Serializable {
    /**
     * May be null or empty, so readers check both before use.
     */
    public List<ArticleBean> elements;
    public String account_id;
    public String author;
    public String author_url;
    public String account_background_img;
    public String account_desc;
    public String author_img;
    public String medal_pic_url;
    public int dynamic_count;
    /**
     * Each count appears both as an int and as a String field, and nothing here keeps the two in
     * agreement.
     */
    public String dynamic_count_general;
    public int follow_count;
    public String follow_count_general;
    public int common_article_count;
    public String common_article_count_general;
    public int fans_count;
    public String fans_count_general;
    public int liked_count;
    public String liked_count_general;
    public String works_count_general;
    public int works_count;
    public boolean custom_bg_switch;
    public int follow_status;
    public boolean has_more;
    public int cert_type;
    public String cert_information;
    public String ip_address;
    public boolean own_page;
    public int user_tag;
    public List<String> filled_tag;
    public String unfilled_tag;
    public String user_tag_img;
    /**
     * Starts at -10 rather than the int default 0, for any instance built through the constructor
     * and never assigned.
     */
    public int score_level = -10;
}
