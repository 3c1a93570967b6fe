/*
 * Requests the advertising space list from "/api/advertise/space_list" and delivers it to a
 * callback typed for BusinessAdCodeBean, adding no request parameters.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.BusinessAdCodeBean;

public class BusinessAdCodeTask extends APIGetTask {
    public BusinessAdCodeTask(ApiCallback<BusinessAdCodeBean> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/advertise/space_list";
    }

    /**
     * Any arguments passed in are ignored.
     */
    @Override
    public void onSetupParams(@Nullable Object... args) {

    }
}
