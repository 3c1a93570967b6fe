/*
 * Defines the GET request for the broadcast city list. It takes no arguments, so onSetupParams
 * adds no parameters, and the result arrives as CityListBean.
 */
package cn.torvavel.news.listen.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.torvavel.news.listen.bean.CityListBean;

import com.core.network.callback.ApiCallback;

/**
 * Description：城市列表
 */
public class CityListTask extends APIGetTask {
    public CityListTask(ApiCallback<CityListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/article/audio_broadcast_city_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {

    }
}
