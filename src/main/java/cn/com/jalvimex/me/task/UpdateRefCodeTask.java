/*
 * Form task that posts an invitation code to UPDATE_REF_CODE and receives a BaseScoreBean.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.model.BaseScoreBean;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 填写邀请码（他人的推荐码）；成功时可带积分提示 score_notify
 */
public class UpdateRefCodeTask extends APIFormTask<BaseScoreBean> {
    public UpdateRefCodeTask(ApiCallback<BaseScoreBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UPDATE_REF_CODE;
    }

    @Override
    public void onSetupParams(Object... params) {
        // Only a non-null first argument becomes ref_code, and later arguments are ignored.
        if (params != null && params.length > 0 && params[0] != null) {
            put("ref_code", params[0]);
        }
    }
}
