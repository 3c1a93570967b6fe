package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.NativeLiveBean;

/**
 * 图文直播: one page of the posts of an article's native live.
 */
public class NativeLiveTask extends APIGetTask<NativeLiveBean> {

    public NativeLiveTask(@Nullable ApiCallback<NativeLiveBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.NATIVE_LIVE_LIST;
    }

    /**
     * Parameters are positional: article_id, live_third_type, image_live_id, reverse (the order of
     * the posts) and start (sort number of the last post shown, for the next page). A null entry is
     * not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        String[] names = {"article_id", "live_third_type", "image_live_id", "reverse", "start"};
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null) {
                put(names[i], params[i]);
            }
        }
    }
}
