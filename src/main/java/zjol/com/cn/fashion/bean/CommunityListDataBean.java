/*
 * Holds one page of community feed data as a plain serializable holder: article, circle and topic
 * lists, banner entries, a topic link, a sort value and a flag for further pages. Every setter
 * stores the given reference as is and every getter returns it unchanged, so no list is copied or
 * checked for null here.
 */
package zjol.com.cn.fashion.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import java.io.Serializable;
import java.util.List;

public class CommunityListDataBean implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 9075745081370810574L;

    //内容list
    private List<ArticleBean> article_list;
    //圈子list
    private List<CircleData> circle_list;

    /**
     * False unless set, so a page filled without this value reads as the last one.
     */
    private boolean has_more;

    //专题 列表
    private List<TopicLabelBean> hot_topics_list;
    private String hot_topics_url;
    private List<HotTopicBannerBean> left_focus;

    /**
     * Stays 0 when never set; this class gives the number no meaning of its own.
     */
    private int sort_type;


    public List<ArticleBean> getArticle_list() {
        return article_list;
    }

    public List<CircleData> getCircle_list() {
        return circle_list;
    }

    public List<TopicLabelBean> getHot_topics_list() {
        return hot_topics_list;
    }

    public String getHot_topics_url() {
        return hot_topics_url;
    }

    public List<HotTopicBannerBean> getLeft_focus() {
        return left_focus;
    }

    public int getSort_type() {
        return sort_type;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setArticle_list(List<ArticleBean> article_list) {
        this.article_list = article_list;
    }

    public void setCircle_list(List<CircleData> circle_list) {
        this.circle_list = circle_list;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setHot_topics_list(List<TopicLabelBean> hot_topics_list) {
        this.hot_topics_list = hot_topics_list;
    }

    public void setHot_topics_url(String hot_topics_url) {
        this.hot_topics_url = hot_topics_url;
    }

    public void setLeft_focus(List<HotTopicBannerBean> left_focus) {
        this.left_focus = left_focus;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }
}
