/*
 * Sends a location as the location parameter to "/api/area/location_save" through an APIFormTask
 * rather than the APIGetTask the neighbouring tasks use.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

/**
 * 保存位置信息
 */
public class ReportLocationTask extends APIFormTask {
    public ReportLocationTask(ApiCallback<Void> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/area/location_save";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Only the first argument is used, and if it is null or absent no location is sent.
        if (args == null || args.length == 0) {
            return;
        }
        Object param = args[0];
        if (param != null) {
            put("location", param);
        }
    }
}
