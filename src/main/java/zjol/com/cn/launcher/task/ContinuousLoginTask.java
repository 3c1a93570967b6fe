/*
 * Request to the continuous-login endpoint; its callback is typed Void, so no response data is
 * delivered.
 */
package zjol.com.cn.launcher.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

public class ContinuousLoginTask extends APIFormTask {
    public ContinuousLoginTask(ApiCallback<Void> callback) {
        super(callback);
    }


    @Override
    public String getApi() {
        return "/api/account/continuous_login";
    }

    /**
     * Sends no form fields from this task, whatever arguments are passed.
     */
    @Override
    public void onSetupParams(@Nullable Object... objects) {

    }
}
