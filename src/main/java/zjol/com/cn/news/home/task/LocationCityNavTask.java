/*
 * Requests the navigation entry for a located city from "/api/area/get_location_city_nav", typed
 * as LocationCityBean, with the first argument sent as location_city.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.LocationCityBean;

public class LocationCityNavTask extends APIGetTask {
    public LocationCityNavTask(ApiCallback<LocationCityBean> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/area/get_location_city_nav";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // No arguments or a null first argument leave location_city unset, and later arguments are
        // not read.
        if (args == null || args.length == 0) {
            return;
        }
        Object param = args[0];
        if (param != null) {
            put("location_city", param);
        }
    }
}
