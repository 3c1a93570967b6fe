/*
 * A page of vertical video articles with its channel code and a has_more flag. Unset fields stay
 * null or false, so a page without has_more reads as the last one.
 */
package zjol.com.cn.player.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.util.List;

public class VerticalVideoBean {
    private List<ArticleBean> article_list;

    public List<ArticleBean> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ArticleBean> article_list) {
        this.article_list = article_list;
    }

    private String channel_code;
    private boolean has_more;

    public String getChannel_code() {
        return channel_code;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
