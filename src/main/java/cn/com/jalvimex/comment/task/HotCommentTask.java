/*
 * Requests the hot comment list for one article and returns a HotCommentResponse.
 */
package cn.com.jalvimex.comment.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.comment.model.HotCommentResponse;

import com.core.network.callback.ApiCallback;

/**
 * 热评接口
 *
 */

public class HotCommentTask extends APIGetTask {
    public HotCommentTask(ApiCallback<HotCommentResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/comment/hot_comment_list";
    }

    /**
     * Only args[0] is sent, as channel_article_id. It is omitted when the argument is null or
     * absent.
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
            put("channel_article_id", args[0]);
        }
    }
}
