package cn.com.jalvimex.comment.impl;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.CommentBean;

/**
 * 评论发送回调接口
 *
 */
public interface OnCommentCallback {

    /**
     * 发表评论后回调
     * @param channel_article_id 评论id
     */
    default void onCommentSent(@NonNull String channel_article_id) {}

    /**
     * 回复评论后回调
     *
     * @param bean 回复的内容bean
     */
    default void onCommentReplied(CommentBean bean) {}
}
