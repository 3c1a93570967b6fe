/*
 * Posts selected_ids and unselected_ids lists to "/api/app_nav/update_by_user" through an
 * APIFormTask, always together with type set to 0.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

/**
 * 保存频道排序
 */
public class SaveChannelNavTask extends APIFormTask {
    public SaveChannelNavTask(ApiCallback<Void> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/app_nav/update_by_user";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        //默认地方频道
        put("type", 0);
        // type is put before the argument check, so it is sent even when no arguments are given.
        if (args == null || args.length == 0) {
            return;
        }
        Object param = args[0];
        if (param != null) {
            //唯一码列表
            put("selected_ids", param);
        }
        if (args.length == 1) {
            return;
        }
        // A null first argument does not stop the second from being sent.
        Object param2 = args[1];
        if (param2 != null) {
            //唯一码列表
            put("unselected_ids", param2);
        }
    }
}
