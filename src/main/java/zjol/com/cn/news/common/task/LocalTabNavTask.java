/*
 * Fetches the sub-navigation list for one city as DataAreaList. The only parameter is city_name,
 * taken from the first argument and sent only when it is non-null. A null or empty argument array
 * therefore sends no city at all.
 */
package zjol.com.cn.news.common.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.DataAreaList;

public class LocalTabNavTask extends APIGetTask {

    public LocalTabNavTask(ApiCallback<DataAreaList> callBack) {
        super(callBack);
    }

    @Override
    public String getApi() {
        return "/api/app_nav/sub_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params != null && params.length != 0) {
            Object city_name = params[0];
            if (city_name != null) {
                put("city_name", city_name);
            }
        }
    }
}
