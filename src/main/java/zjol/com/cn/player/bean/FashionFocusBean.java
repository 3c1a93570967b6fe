package zjol.com.cn.player.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;

/**
 * The community's focus list: the videos of the accounts the user follows, or, when there are
 * none, accounts to follow (fan_list).
 */
public class FashionFocusBean implements Serializable {

    private boolean has_more;
    private List<ArticleBean> article_list;
    private List<UserInfoBean> fan_list;

    public boolean isHas_more() {
        return has_more;
    }

    /**
     * Never null, so callers can add the local (not yet published) videos to it.
     */
    public List<ArticleBean> getArticle_list() {
        if (article_list == null) {
            article_list = new ArrayList<>();
        }
        return article_list;
    }

    public void setArticle_list(List<ArticleBean> article_list) {
        this.article_list = article_list;
    }

    public List<UserInfoBean> getFan_list() {
        return fan_list;
    }
}
