/*
 * Listener for changes in a comment list's total count and for loaded comment pages.
 */
package cn.com.jalvimex.comment.impl;

import cn.com.jalvimex.comment.model.CommentResponse;

public interface OnCommentChangeCallback {
    void onCommentCountChanged(long count);

    void onCommentsLoaded(CommentResponse commentResp);
}
