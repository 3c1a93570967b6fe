package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import com.selrovel.zjxw.detail.request.bean.LiveRoomListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 直播间列表 of an account; start is the time stamp of the last room shown.
 */
public class LiveRoomListTask extends APIGetTask<LiveRoomListBean> {

    public LiveRoomListTask(@Nullable ApiCallback<LiveRoomListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.LIVE_ROOM_LIST;
    }

    /**
     * Parameters are positional: account_id, start. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        String[] names = {"account_id", "start"};
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null) {
                put(names[i], params[i]);
            }
        }
    }
}
