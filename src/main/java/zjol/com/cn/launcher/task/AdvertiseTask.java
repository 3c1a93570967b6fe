/*
 * Request for the ad page list: it defines only the API path and passes the callback, typed to
 * AdvertiseResponse, to the base task.
 */
package zjol.com.cn.launcher.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.AdvertiseResponse;

/**
 * 获取广告数据
 */
public class AdvertiseTask extends APIGetTask {

    public AdvertiseTask(ApiCallback<AdvertiseResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/app_advert_page/get_list";
    }

    /**
     * Adds no request parameters and ignores any arguments passed.
     */
    @Override
    public void onSetupParams(@Nullable Object... objects) {

    }
}
