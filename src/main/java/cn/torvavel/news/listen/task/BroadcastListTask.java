/*
 * Defines the GET request for the broadcast list, filtered by a city argument, with the result
 * typed as BroadcastListBean.
 */
package cn.torvavel.news.listen.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.torvavel.news.listen.bean.BroadcastListBean;

import com.core.network.callback.ApiCallback;

public class BroadcastListTask extends APIGetTask {
    public BroadcastListTask(ApiCallback<BroadcastListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/article/audio_broadcast_list";
    }

    /**
     * Only params[0] is used, as city, and it is put even when that entry is null. A null or empty
     * array sends no parameter.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null || params.length <= 0) {
            return;
        }
        put("city", params[0]);

    }
}
