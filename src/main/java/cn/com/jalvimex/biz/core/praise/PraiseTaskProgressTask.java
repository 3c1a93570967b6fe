/*
 * Defines a GET request that sends no parameters, and whose getApi() returns the like-task
 * progress path. Its callback is typed for PraiseTaskProgressBean.
 */
package cn.com.jalvimex.biz.core.praise;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

/**
 * 点赞任务
 */
public class PraiseTaskProgressTask extends APIGetTask {

    public PraiseTaskProgressTask(ApiCallback<PraiseTaskProgressBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/account_score/get_like_task_progress";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {

    }
}
