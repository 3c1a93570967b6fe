/*
 * Requests weather data by GET for a city named in the first argument and parses it as a
 * WeatherDataBean. That bean is imported from outside this package tree.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import zjol.com.cn.news.home.bean.WeatherDataBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class WeatherTask extends APIGetTask {
    public WeatherTask(ApiCallback<WeatherDataBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/weather/get_juhe_weather";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // Without arguments the request goes out with no city parameter.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        // The city value is forwarded as given, with no trimming or validation.
        if (objects[0] != null) {
            put("city", objects[0]);
        }
    }
}
