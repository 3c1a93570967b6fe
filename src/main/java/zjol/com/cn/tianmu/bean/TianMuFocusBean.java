/*
 * Holds one response of the focus feed: a page of articles, a flag for whether more pages follow,
 * and a list of recommended users; the fragment shows the articles when there are any and
 * otherwise the recommended users.
 */
package zjol.com.cn.tianmu.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;

import java.util.List;

public class TianMuFocusBean {
    private List<ArticleBean> article_list;
    private boolean has_more;
    private List<UserInfoBean> recommend_list;

    public List<ArticleBean> getArticle_list() {
        return article_list;
    }

    public List<UserInfoBean> getRecommend_list() {
        return recommend_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setArticle_list(List<ArticleBean> article_list) {
        this.article_list = article_list;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setRecommend_list(List<UserInfoBean> recommend_list) {
        this.recommend_list = recommend_list;
    }
}
