package cn.com.jalvimex.comment;

import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.comment.impl.OnCommentCallback;

/**
 * What a screen that opens the comment dialog (CommentOnWindowDialog.setCommentCallback) hears
 * when the user's comment was posted: onCommentSubmitted with the comment as it now shows in the
 * list (content, author, time).
 */
public abstract class CommentSubmitListener implements OnCommentCallback {

    /**
     * Called once the server took the comment.
     */
    public void onCommentSubmitted(CommentBean comment) {
    }

    @Override
    public void onCommentReplied(CommentBean bean) {
        onCommentSubmitted(bean);
    }
}
