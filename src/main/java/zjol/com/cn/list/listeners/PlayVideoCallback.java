/*
 * Gives the bound article and the container for its video; either one may be null.
 */
package zjol.com.cn.list.listeners;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;

public interface PlayVideoCallback {

    @Nullable
    ArticleBean getArticle();

    @Nullable
    ViewGroup getVideoContainer();
}
