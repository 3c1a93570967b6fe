/*
 * Form task that posts feedback to FEEDBACK_ADD and gets back a BaseScoreBean. Each positional
 * argument is paired with a fixed form key.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.model.BaseScoreBean;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 意见反馈；成功时可带积分提示 score_notify
 * 参数依次为：反馈类型（1-问题反馈 2-意见吐槽）、反馈内容、图片 id（逗号分隔）、视频封面 id、视频时长（秒），为空的不传
 */
public class FeedbackAddTask extends APIFormTask<BaseScoreBean> {
    public FeedbackAddTask(ApiCallback<BaseScoreBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.FEEDBACK_ADD;
    }

    @Override
    public void onSetupParams(Object... params) {
        // The order of these keys must match the order in which callers pass their arguments.
        String[] keys = {"type", "content", "image_ids", "video_image_id", "video_duration"};
        // Stops at the shorter of params and keys. For example, (2, "text") sets type=2 and
        // content=text only, and a sixth argument is dropped.
        for (int i = 0; params != null && i < params.length && i < keys.length; i++) {
            put(keys[i], params[i]);
        }
    }
}
