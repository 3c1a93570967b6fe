package cn.torvavel.news.listen.utils;

import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry points of the lists and detail pages into AudioPlayer. A list first hands over its items
 * (setPending / cacheAudio); a later play(article) plays that article within the audio items of the
 * list, so next/previous walk the list. Without a pending list the article plays alone.
 */
public class AudioPlayerCompat {

    /** Player type of plain article audio; 4 and 5 are set by the AI/podcast callers. */
    public static final int TYPE_ARTICLE = 0;

    public static List<ArticleBean> pending;

    /** The audio items (articles with an audio_url) of a list of mixed items. */
    public static List<ArticleBean> audioItems(List<?> data) {
        List<ArticleBean> list = new ArrayList<>();
        if (data == null) return list;
        for (Object item : data) {
            if (item instanceof ArticleBean && !TextUtils.isEmpty(((ArticleBean) item).getAudio_url())) {
                list.add((ArticleBean) item);
            }
        }
        return list;
    }

    public static int indexOf(List<ArticleBean> list, ArticleBean article) {
        if (list == null || article == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            ArticleBean item = list.get(i);
            if (item == article || (article.getId() != null && TextUtils.equals(item.getId(), article.getId())
                    && TextUtils.equals(item.getAudio_url(), article.getAudio_url()))) {
                return i;
            }
        }
        return -1;
    }

    public static void setPending(List<?> data, ArticleBean current) {
        List<ArticleBean> list = audioItems(data);
        if (current != null && indexOf(list, current) < 0 && !TextUtils.isEmpty(current.getAudio_url())) {
            list.add(0, current);
        }
        pending = list;
    }

    public static void clearPending() {
        pending = null;
    }

    public static void cacheAudio(List<?> data, ArticleBean current) {
        setPending(data, current);
    }

    public static void updatePlaylist(List<?> data, ArticleBean current) {
        setPending(data, current);
    }

    public static void onListItemClick(List<?> data, ArticleBean current) {
        setPending(data, current);
    }

    /** Plays the article within the pending list, or alone when no pending list holds it. */
    public static void play(ArticleBean article) {
        playAudio(article, TYPE_ARTICLE);
    }

    public static void playSingle(ArticleBean article) {
        clearPending();
        play(article);
    }

    public static void playArticle(ArticleBean article, boolean fromStart) {
        AudioPlayer player = AudioPlayer.getInstance();
        ArticleBean current = player.getCurrentArticle();
        if (!fromStart && current != null && article != null && TextUtils.equals(current.getId(), article.getId())) {
            if (!player.isPlaying()) player.resume();
            return;
        }
        playAudio(article, TYPE_ARTICLE, -1, true, !fromStart);
    }

    public static void playAudio(ArticleBean article) {
        playAudio(article, TYPE_ARTICLE);
    }

    public static void playAudio(ArticleBean article, int type) {
        playAudio(article, type, -1, true, true);
    }

    /** Plays the article from seekMs; withPending: within the pending list; toggle: the same article pauses/plays. */
    public static void playAudio(ArticleBean article, int type, int seekMs, boolean withPending, boolean toggle) {
        if (article == null) return;
        AudioPlayer player = AudioPlayer.getInstance();
        ArticleBean current = player.getCurrentArticle();
        if (toggle && current != null && player.getAudioPlayerType() == type
                && TextUtils.equals(current.getId(), article.getId()) && player.getPlayer() != null) {
            player.resume();
            return;
        }
        List<ArticleBean> list;
        int index = withPending ? indexOf(pending, article) : -1;
        if (index >= 0) {
            list = pending;
        } else {
            list = new ArrayList<>();
            list.add(article);
            index = 0;
        }
        player.setPlaylist(list, index, type, seekMs);
    }

    public static void playAudio(List<?> data, int index, int type) {
        playAudio(data, index, type, -1);
    }

    public static void playAudio(List<?> data, int index, int type, int seekMs) {
        if (data == null || index < 0 || index >= data.size() || !(data.get(index) instanceof ArticleBean)) return;
        List<ArticleBean> list = audioItems(data);
        int position = indexOf(list, (ArticleBean) data.get(index));
        if (position < 0) return;
        AudioPlayer.getInstance().setPlaylist(list, position, type, seekMs);
    }

    public static void playList(List<ArticleBean> data, int index) {
        AudioPlayer.getInstance().setPlaylist(data, index, TYPE_ARTICLE, -1);
    }

    /** More items loaded into a list: the pending list and the playlist of that list grow with them. */
    public static void appendToQueue(List<?> current, List<?> more) {
        List<ArticleBean> added = audioItems(more);
        if (added.isEmpty()) return;
        List<ArticleBean> currentAudio = audioItems(current);
        if (pending != null && !pending.isEmpty() && indexOf(currentAudio, pending.get(0)) >= 0) {
            for (ArticleBean article : added) {
                if (indexOf(pending, article) < 0) pending.add(article);
            }
        }
        AudioPlayer player = AudioPlayer.getInstance();
        List<ArticleBean> playlist = player.getExoPlaylist();
        if (!playlist.isEmpty() && indexOf(currentAudio, playlist.get(0)) >= 0) {
            List<ArticleBean> toAdd = new ArrayList<>();
            for (ArticleBean article : added) {
                if (indexOf(playlist, article) < 0) toAdd.add(article);
            }
            player.append(toAdd);
        }
    }

    public static void appendAudio(List<?> current, List<?> more) {
        appendToQueue(current, more);
    }

    /** Ends playback; the floating player and the notification go with the player's onRelease. */
    public static void dismissFloat() {
        AudioPlayer player = AudioPlayer.getInstance();
        if (player.getPlayer() != null) {
            player.release();
        }
        clearPending();
    }
}
