/*
 * Sends a GET request for an article's comment list and returns a CommentResponse. Every request
 * sets size to 5 and bullet_screen to true. The channel article ID and the paging start come from
 * the positional arguments.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.comment.model.CommentResponse;

import com.core.network.callback.ApiCallback;

/**
 * 获取文章评论列表
 */
public class LiveCommentListTask extends APIGetTask {

    public LiveCommentListTask(ApiCallback<CommentResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/comment/list";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // size and bullet_screen are put before the argument checks, so they are sent even when
        // values is null or empty.
        put("size", 5);
        put("bullet_screen", true);
        if (values == null) return;
        if (values.length == 0) return;

        //文章ID
        Object channelArticleId = values[0];
        if (channelArticleId != null) put("channel_article_id", channelArticleId);

        //分页起始位置
        if (values.length == 1) return;
        Object start = values[1];
        if (start != null) put("start", start);
    }
}
