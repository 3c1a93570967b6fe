/*
 * Chooses which id a short-video styled comment list loads comments under; building the list is
 * left to the parent adapter, and only the id lookup is overridden here.
 */
package cn.com.jalvimex.comment.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.comment.model.CommentResponse;

/**
 * 短视频样式的评论页Adapter
 *
 */
public class ShortVideoCommentAdapter extends CommentAdapter {


    public ShortVideoCommentAdapter(RecyclerView mRecyclerView, ArticleBean mArticleBean, CommentResponse commentResponse) {
        super(mRecyclerView, mArticleBean, commentResponse);
    }

    protected String resolveCommentId(ArticleBean articleBean) {
        String commentId = articleBean.isUGC() ? articleBean.getUuid() : articleBean.getId();
        // A non-empty comment article id overrides both fallbacks, and TextUtils.isEmpty treats
        // null like "". For example, a UGC item with uuid "u1" and comment article id "c9" yields
        // "c9"; with that field empty it yields "u1".
        if (!TextUtils.isEmpty(articleBean.getComment_article_id())){
            commentId = articleBean.getComment_article_id();
        }
        return commentId;
    }
}
