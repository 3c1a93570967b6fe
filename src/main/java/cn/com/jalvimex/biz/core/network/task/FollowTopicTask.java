package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 关注/取消关注栏目或号 (follow or unfollow; the second parameter is the target state).
 */
public class FollowTopicTask extends APIFormTask<Void> {

    public FollowTopicTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.TOPIC_LABEL_COLUMN_FOLLOW;
    }

    /**
     * Parameters are positional: id, is_follow. A null entry is not sent.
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
            put("is_follow", params[1]);
        }
    }
}
