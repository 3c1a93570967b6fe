/*
 * GET task that pages through the selectable avatars at PORTRAIT_LIST and parses each page into
 * PortraitResponse.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.PortraitResponse;

import com.core.network.callback.ApiCallback;

/**
 * 可选头像列表；params[0] 不为空时作为分页起点 start
 */
public class PortraitListTask extends APIGetTask<PortraitResponse> {
    public PortraitListTask(ApiCallback<PortraitResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.PORTRAIT_LIST;
    }

    @Override
    public void onSetupParams(Object... params) {
        // Arguments after the first are ignored; a null or missing cursor sends the request
        // without start.
        if (params != null && params.length > 0 && params[0] != null) {
            put("start", params[0]);
        }
    }
}
