/*
 * Builds a GET request that exchanges a session id for an AccessTokenBean. The session id is the
 * first positional value, and the path comes from APIManager.endpoint.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.AccessTokenBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 获取 access token for the session.
 */
public class GetAccessTokenTask extends APIGetTask<AccessTokenBean> {

    public GetAccessTokenTask(ApiCallback<AccessTokenBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.GET_ACCESS_TOKEN;
    }

    /**
     * Parameters are positional: session_id. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        // With null or empty arguments the request goes out with no session_id at all rather than
        // failing here.
        if (params == null) {
            return;
        }
        // Only index 0 is read, and any further values a caller passes are ignored.
        if (params.length > 0 && params[0] != null) {
            put("session_id", params[0]);
        }
    }
}
