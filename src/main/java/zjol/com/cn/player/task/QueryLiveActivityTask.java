/*
 * Sends a GET request for an article's live activity list and returns a LiveActivityBean. The
 * first argument, when present and non-null, is sent as article_id.
 */
package zjol.com.cn.player.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.player.bean.LiveActivityBean;

/**
 * 获取直播活动列表
 */
public class QueryLiveActivityTask extends APIGetTask {

    public QueryLiveActivityTask(ApiCallback<LiveActivityBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/live/activity_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... values) {
        // Arguments after the first are ignored. Null or empty values send no parameters.
        if (values == null) return;
        if (values.length == 0) return;

        //文章ID
        Object articleId = values[0];
        if (articleId != null) put("article_id", articleId);
    }
}
