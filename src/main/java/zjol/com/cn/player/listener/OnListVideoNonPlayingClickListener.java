/*
 * Callback for a click on a list video that is not currently playing, given its non-null article.
 */
package zjol.com.cn.player.listener;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import org.jetbrains.annotations.NotNull;

public interface OnListVideoNonPlayingClickListener {

    boolean onNonPlayingVideoClick(@NotNull ArticleBean article);
}
