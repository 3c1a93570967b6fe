/*
 * Fetches the floating-window activity for a channel from "/api/channel_recommend/float_window",
 * with the response typed as FloatWindowResponse and the channel id taken from the first argument.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.FloatWindowResponse;

/**
 * 浮窗活动
 */
public class FloatWindowTask extends APIGetTask {
    public FloatWindowTask(ApiCallback<FloatWindowResponse> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/channel_recommend/float_window";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // A missing or null first argument leaves channel_id unset, and arguments after the first
        // are not read.
        if (args == null || args.length == 0) {
            return;
        }
        Object param = args[0];
        if (param != null) {
            put("channel_id", param);
        }
    }
}
