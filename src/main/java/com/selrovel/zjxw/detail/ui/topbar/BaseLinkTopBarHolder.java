/*
 * Declares the contract for a detail-page top bar that holds a like control, a comment entry and a
 * share button. Subclasses bind an article, show hot comments and the comment count, reset or
 * refresh their state, hide the share and comment parts, and take click listeners for comment and
 * share.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.view.View;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.comment.model.HotCommentResponse;

public abstract class BaseLinkTopBarHolder {
    // 获取zanview
    public abstract ZanView getZanView();

    public abstract View getCommentView();

    public abstract void showHotComment(HotCommentResponse hotCommentResponse);

    public abstract void bindArticle(ArticleBean articleBean);

    public abstract void setCommentCount(int count);

    public abstract void resetState();

    public abstract void hideShareButton();

    public abstract void hideCommentBar();

    public abstract void setCommentEnabled(boolean enable);

    public abstract void refreshCounts();

    public abstract void setOnCommentClickListener(View.OnClickListener onCommentClickListener);

    public abstract void setOnShareClickListener(View.OnClickListener onShareClickListener);
}
