/*
 * No-op implementation of CommentSubmitListener plus onError and onMessage hooks with empty
 * bodies, so a subclass can override just the callbacks it needs.
 */
package cn.com.jalvimex.comment.impl;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.comment.CommentSubmitListener;

public class AbsCommentCallBack extends CommentSubmitListener {

    @Override
    public void onCommentSubmitted(CommentBean commentBean) {

    }

    public void onError(int code, String msg) {

    }

    public void onMessage(@NonNull String message) {

    }
}
