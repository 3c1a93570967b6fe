package zjol.com.cn.launcher.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.launcher.bean.HobbyResponse;

/**
 * The hobbies to choose from, on the endpoint the reading preference list uses (type 1, as
 * ReadPreferListTask sends it).
 */
public class LoadHobbyApi extends APIGetTask<HobbyResponse> {

    public LoadHobbyApi(ApiCallback<HobbyResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.READ_PREFER_LIST;
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        put("type", 1);
    }
}
