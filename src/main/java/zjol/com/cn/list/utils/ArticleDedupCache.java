package zjol.com.cn.list.utils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.LimitQueue;

/**
 * Ids of the articles a list has shown lately, so that a later page can leave out articles that
 * are already on screen. It keeps at most the given number of ids; the oldest id goes first.
 * Articles without an id are never counted as seen.
 */
public class ArticleDedupCache {

    private final LimitQueue<String> ids;

    public ArticleDedupCache(int maxSize) {
        ids = new LimitQueue<>(maxSize);
    }

    public boolean contains(ArticleBean article) {
        return article != null && ids.contains(article.getId());
    }

    public void put(ArticleBean article) {
        if (article != null) {
            ids.put(article.getId());
        }
    }

    public void add(ArticleBean article) {
        put(article);
    }

    public void clear() {
        ids.clear();
    }
}
