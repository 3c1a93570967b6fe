/*
 * Likes a comment, sending its id as a form field.
 */
package cn.com.jalvimex.comment.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

/**
 * 评论点赞！
 *
 */

public class CommentPraiseTask extends APIFormTask {

    public CommentPraiseTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/comment/like";
    }

    /**
     * Only args[0] is read, as comment_id. A null first argument or an empty array leaves the
     * request without it.
     */
    @Override
    public void onSetupParams(@Nullable Object... args) {
        if (args == null) {
            return;
        }
        if (args.length == 0) {
            return;
        }

        if (null != args[0]) {
            put("comment_id", args[0]);
        }
    }
}
