package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.List;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/**
 * One hot-push message of the message center: when it was sent, its title, text and link, the articles it carries,
 * and the timeline's flags for showing its year and date headers. Written from its callers (HotPushHolder,
 * DataMessageCenterList), with the members they read.
 */
public class PushMessageBean implements Serializable {

    private long created_at;
    private String title;
    private String content;
    private String url;
    private List<ArticleBean> article_list;
    private boolean show_year;
    private boolean show_day;
    private boolean first_data;

    public long getCreated_at() {
        return created_at;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public List<ArticleBean> getArticle_list() {
        return article_list;
    }

    public boolean isShow_year() {
        return show_year;
    }

    public boolean isShow_day() {
        return show_day;
    }

    public boolean isFirst_data() {
        return first_data;
    }
}
