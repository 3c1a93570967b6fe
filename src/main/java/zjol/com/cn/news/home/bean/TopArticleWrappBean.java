/*
 * Wraps an article list in one object. The constructor and the setter keep the caller's list
 * reference, so later changes to that list show through.
 */
package zjol.com.cn.news.home.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.util.List;

public class TopArticleWrappBean {
    private List<ArticleBean> elements;

    public TopArticleWrappBean(List<ArticleBean> elements) {
        this.elements = elements;
    }

    public List<ArticleBean> getElements() {
        return elements;
    }

    public void setElements(List<ArticleBean> elements) {
        this.elements = elements;
    }
}
