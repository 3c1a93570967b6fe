/*
 * GET task whose getApi returns the ABOUT endpoint; the callback receives the parsed
 * AboutResponse.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.AboutResponse;

import com.core.network.callback.ApiCallback;

/**
 * 关于：二维码等信息
 */
public class AboutTask extends APIGetTask<AboutResponse> {
    public AboutTask(ApiCallback<AboutResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.ABOUT;
    }

    /**
     * Sends no parameters, and any arguments passed in are ignored.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}
