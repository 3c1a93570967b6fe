package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.NewsPraiseBean;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 文章点赞 (like or unlike an article).
 */
public class PraiseTask extends APIFormTask<NewsPraiseBean> {

    public PraiseTask(ApiCallback<NewsPraiseBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.ARTICLE_LIKE;
    }

    /**
     * Parameters are positional: id (the article's like-and-collect id), action (true likes),
     * activity_id and task_id (when the like is a task of an activity). A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("id", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("action", params[1]);
        }
        if (params.length > 2 && params[2] != null) {
            put("activity_id", params[2]);
        }
        if (params.length > 3 && params[3] != null) {
            put("task_id", params[3]);
        }
    }
}
