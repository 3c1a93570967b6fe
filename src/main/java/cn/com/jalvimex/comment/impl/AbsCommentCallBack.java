package cn.com.jalvimex.comment.impl;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.CommentBean;

/**
 * No-op implementation of every callback, so subclasses override only the events they care about.
 */
public class AbsCommentCallBack implements OnCommentCallBack {

    @Override
    public void onCommentSubmitted(CommentBean commentBean) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onMessage(@NonNull String message) {

    }
}
