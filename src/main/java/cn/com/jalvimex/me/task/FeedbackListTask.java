package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.me.bean.feedback.FeedbackListResponse;

import com.core.network.callback.ApiCallback;

/**
 * 我的反馈列表（APIManager 中没有这条路径的常量）
 */
public class FeedbackListTask extends APIGetTask<FeedbackListResponse> {
    public FeedbackListTask(ApiCallback<FeedbackListResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/account/feedback_list";
    }

    @Override
    public void onSetupParams(Object... params) {
    }
}
