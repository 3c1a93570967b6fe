package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 首页频道列表 (the home channels): the located city and the city the user chose.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ChannelTask extends APIGetTask {

    public ChannelTask(ApiCallback<?> callback) {
        super((ApiCallback) callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.NAV_LIST;
    }

    /**
     * Parameters are positional: city, user_select_city. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("city", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("user_select_city", params[1]);
        }
    }
}
