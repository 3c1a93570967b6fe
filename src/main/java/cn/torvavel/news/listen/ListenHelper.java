package cn.torvavel.news.listen;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import java.util.List;

/**
 * The listen calls of the list and detail pages: the list of a click is kept by ListenManager, the
 * audio is played by AudioPlayerCompat.
 */
public class ListenHelper {

    @Nullable
    public static List<?> getData() {
        return ListenManager.getPlayList();
    }

    public static void setData(@Nullable List<?> data, @Nullable ArticleBean current) {
        ListenManager.setPlayList(data, current);
    }

    public static void setPlayList(@Nullable List<?> data, @Nullable ArticleBean current) {
        ListenManager.setPlayList(data, current);
    }

    public static void updatePlayList(@Nullable List<?> data, @Nullable ArticleBean current) {
        AudioPlayerCompat.updatePlaylist(data, current);
    }

    public static void onNewsClick(@Nullable List<?> data, @Nullable ArticleBean current) {
        AudioPlayerCompat.onListItemClick(data, current);
    }

    /** Plays the article within the list handed over before; clickTime is when it was tapped. */
    public static void startPlay(ArticleBean article, long clickTime) {
        AudioPlayerCompat.play(article);
    }
}
