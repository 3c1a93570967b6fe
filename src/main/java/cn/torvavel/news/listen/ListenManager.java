package cn.torvavel.news.listen;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import java.util.List;

/**
 * The list a page handed to the listen player when one of its items was clicked. The page checks
 * it against its own data when it goes away, and clears it when it is its own.
 */
public class ListenManager {

    private static List<?> playList;

    @Nullable
    public static List<?> getPlayList() {
        return playList;
    }

    /**
     * Keeps data as the list of the click and passes its audio items on, so that a later play of
     * current walks that list. A null data clears both.
     */
    public static void setPlayList(@Nullable List<?> data, @Nullable ArticleBean current) {
        playList = data;
        if (data == null) {
            AudioPlayerCompat.clearPending();
        } else {
            AudioPlayerCompat.setPending(data, current);
        }
    }
}
