/*
 * Sends one URL from the first argument as a GET query to the URL-check endpoint. The parsed
 * UrlCheckBean goes to an expanded callback, not a plain ApiCallback. No other parameters are set.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UrlCheckBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

/**
 * Unlike most tasks here, this one takes an APIExpandCallBack.
 */
public class UrlCheckTask extends APIGetTask {
    public UrlCheckTask(APIExpandCallBack<UrlCheckBean> apiExpandCallback) {
        super(apiExpandCallback);
    }

    @Override
    public String getApi() {
        return "/api/white_list/url_check";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // A null or empty argument array sends the request with no url parameter.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        // A null first argument is also omitted rather than sent as an empty value.
        if (objects[0] != null) {
            put("url", objects[0]);
        }
    }
}
