package cn.com.jalvimex.biz.core.model;

/**
 * What SyncDataManager hands to each SyncDataObserver: the article whose state changed (a copy
 * of it, so observers cannot change the sender's bean).
 */
public class SyncDataObservable {

    private ArticleBean article;

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }
}
