/*
 * GET task that loads the self-help question list from FEEDBACK_HELP_LIST into
 * FeedbackListResponse.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.feedback.FeedbackListResponse;

import com.core.network.callback.ApiCallback;

/**
 * 反馈帮助内容（自助问答）
 */
public class FeedbackListTask extends APIGetTask<FeedbackListResponse> {
    public FeedbackListTask(ApiCallback<FeedbackListResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.FEEDBACK_HELP_LIST;
    }

    /**
     * Sends no parameters, and any arguments passed in are ignored.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}
