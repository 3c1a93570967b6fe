package zjol.com.cn.launcher.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * Saves the chosen hobbies: the comma-joined ids as "ids" (with type 1, as ReadPreferSaveTask
 * sends them).
 */
public class SaveHobbyApi extends APIFormTask<Void> {

    public SaveHobbyApi(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.READ_PREFER_SAVE;
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        put("type", 1);
        if (params != null && params.length > 0 && params[0] != null) {
            put("ids", params[0]);
        }
    }
}
