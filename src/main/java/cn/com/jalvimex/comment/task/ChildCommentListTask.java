/*
 * Fetches more second-level replies under one comment through the APIGetTask base.
 */
package cn.com.jalvimex.comment.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.comment.model.CommentResponse;

import com.core.network.callback.ApiCallback;

/**
 * 更多：最新的 + 最热的 （楼中楼）
 *
 */

public class ChildCommentListTask extends APIGetTask {

    public ChildCommentListTask(ApiCallback<CommentResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/comment/get_more";
    }

    /**
     * Maps positional arguments to request keys in this order: channel_article_id, sort_number,
     * last_sort_number, top_comment_id, second_comment_id. A null argument skips only its own key,
     * a shorter array stops early, and arguments past the fifth are ignored. For example, ("a1",
     * 10, null) sends channel_article_id=a1 and sort_number=10.
     */
    @Override
    public void onSetupParams(@Nullable Object... args) {
        if (args == null) {
            return;
        }
        int length = args.length;
        if (length == 0) {
            return;
        }

        if (null != args[0]) {
            put("channel_article_id", args[0]);
        }
        if (length == 1) {
            return;
        }

        if (null != args[1]) {
            put("sort_number", args[1]);
        }
        if (length == 2) {
            return;
        }

        if (null != args[2]) {
            put("last_sort_number", args[2]);
        }
        if (length == 3) {
            return;
        }

        if (null != args[3]) {
            put("top_comment_id", args[3]);
        }
        if (length == 4) {
            return;
        }

        if (null != args[4]) {
            put("second_comment_id", args[4]);
        }
    }
}
