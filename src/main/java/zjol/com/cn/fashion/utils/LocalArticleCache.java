package zjol.com.cn.fashion.utils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/**
 * The user's own videos that are still being made or uploaded ("local" articles, keyed by their
 * optCode), with the time each was added. The focus list shows them above the server's list until
 * the server lists the published video; the page in front registers itself as the active one.
 */
public final class LocalArticleCache {

    private static final Map<Integer, ArticleBean> ARTICLES = new LinkedHashMap<>();
    private static final Map<Integer, Long> TIMESTAMPS = new HashMap<>();
    private static Fragment activeFragment;

    private LocalArticleCache() {
    }

    /**
     * The local articles, newest first.
     */
    public static synchronized List<ArticleBean> getLocalArticles() {
        List<ArticleBean> list = new ArrayList<>(ARTICLES.values());
        java.util.Collections.reverse(list);
        return list;
    }

    public static synchronized boolean contains(int optCode) {
        return ARTICLES.containsKey(optCode);
    }

    /**
     * When the article was added, 0 when it is not here.
     */
    public static synchronized long getTimestamp(int optCode) {
        Long time = TIMESTAMPS.get(optCode);
        return time == null ? 0 : time;
    }

    public static synchronized void remove(int optCode) {
        ARTICLES.remove(optCode);
        TIMESTAMPS.remove(optCode);
    }

    /**
     * The cached articles that the list does not hold yet (same optCode for a local article, same
     * video id for a published one).
     */
    public static List<ArticleBean> findMissing(List<ArticleBean> list, List<ArticleBean> cache) {
        List<ArticleBean> missing = new ArrayList<>();
        if (cache == null) {
            return missing;
        }
        for (ArticleBean local : cache) {
            boolean found = false;
            if (list != null) {
                for (ArticleBean bean : list) {
                    if ((bean.isLocalData() && bean.getOptCode() == local.getOptCode())
                            || (local.getVideo_id() != null && local.getVideo_id().equals(bean.getVideo_id()))) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                missing.add(local);
            }
        }
        return missing;
    }

    public static synchronized void setActiveFragment(Fragment fragment) {
        activeFragment = fragment;
    }

    public static synchronized Fragment getActiveFragment() {
        return activeFragment;
    }
}
