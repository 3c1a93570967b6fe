package cn.torvavel.news.listen;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import java.util.List;

/**
 * A list page's items for the listen player. merge(data, clicked article) keeps the page's list
 * (ListenManager), merge(data, items loaded later) adds them to it, merge(null, null) clears it.
 */
public class ArticleListMerger {

    @Nullable
    public static List<?> getMerged() {
        return ListenManager.getPlayList();
    }

    public static void merge(@Nullable List<?> data, @Nullable Object item) {
        if (item instanceof List) {
            AudioPlayerCompat.appendToQueue(data, (List<?>) item);
        } else {
            ListenManager.setPlayList(data, item instanceof ArticleBean ? (ArticleBean) item : null);
        }
    }
}
