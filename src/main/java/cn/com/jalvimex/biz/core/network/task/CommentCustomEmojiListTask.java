/*
 * Builds a GET request for the custom comment emoji list, answered as a
 * CommentCustomEmojiListBean. The path comes from APIManager.endpoint and no parameters are added,
 * so the request does not depend on what the caller passes.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.CommentCustomEmojiListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 评论自定义表情 (the custom comment emoji).
 */
public class CommentCustomEmojiListTask extends APIGetTask<CommentCustomEmojiListBean> {

    public CommentCustomEmojiListTask(ApiCallback<CommentCustomEmojiListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        // The path is taken from the shared APIManager.endpoint holder, as in the other tasks in
        // this package.
        return APIManager.endpoint.COMMENT_CUSTOM_EMOJI_LIST;
    }

    /**
     * No parameters.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
    }
}
