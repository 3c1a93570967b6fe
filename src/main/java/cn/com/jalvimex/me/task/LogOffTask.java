/*
 * Form task that posts to LOG_OFF_FOREVER and receives a ZBLoginBean in reply.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 永久注销：注销当前登录的账号
 */
public class LogOffTask extends APIFormTask<ZBLoginBean> {
    public LogOffTask(ApiCallback<ZBLoginBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.LOG_OFF_FOREVER;
    }

    /**
     * Sends no parameters, so the server acts on the session's own account.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}
