/*
 * Sends a GET request for one article's barrage comment list and returns a CommentResponse. The
 * single positional argument becomes channel_article_id, and no other key is sent.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.comment.model.CommentResponse;

import com.core.network.callback.ApiCallback;

/**
 * 轮训请求评论弹幕文章评论列表
 */
public class CommentBarrageTask extends APIGetTask {

    public CommentBarrageTask(ApiCallback<CommentResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/comment/barrage_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // With no arguments, or a null first argument, the request goes out without
        // channel_article_id.
        if (values == null) return;
        if (values.length == 0) return;

        //文章ID
        Object channelArticleId = values[0];
        if (channelArticleId != null) put("channel_article_id", channelArticleId);
    }
}
