/*
 * Builds a GET request for the child channels of one channel. The parent channel's id is the first
 * positional value and is sent as nav_id, and the answer is parsed as a SecondPageChannelList.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.SecondPageChannelList;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 二级频道列表 (the child channels of a channel).
 */
public class SecondPageChannelTask extends APIGetTask<SecondPageChannelList> {

    public SecondPageChannelTask(ApiCallback<SecondPageChannelList> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.SECOND_PAGE_NAV_LIST;
    }

    /**
     * Parameters are positional: nav_id. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        // A null array returns before any put, so no nav_id is sent.
        if (params == null) {
            return;
        }
        // Any values after index 0 are ignored, and a null first value leaves nav_id out.
        if (params.length > 0 && params[0] != null) {
            put("nav_id", params[0]);
        }
    }
}
