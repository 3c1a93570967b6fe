/*
 * Form task that posts to LOG_OUT and hands the ZBLoginBean reply to the callback.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 退出登录：服务器结束当前会话
 */
public class LogoutTask extends APIFormTask<ZBLoginBean> {
    public LogoutTask(ApiCallback<ZBLoginBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.LOG_OUT;
    }

    /**
     * Sends no parameters, and any arguments passed in are ignored.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}
