/*
 * Requests a sub-navigation channel list from "/api/app_nav/sub_list", typed as DataAreaList,
 * sending the first argument as city_name.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.DataAreaList;

/**
 * 地域切换获取频道列表
 */
public class LocalTabNavTask extends APIGetTask {
    public LocalTabNavTask(ApiCallback<DataAreaList> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/app_nav/sub_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Without a non-null first argument the request carries no city_name, and only the first
        // argument is read.
        if (args == null || args.length == 0) {
            return;
        }
        Object param = args[0];
        if (param != null) {
            put("city_name", param);
        }
    }
}
