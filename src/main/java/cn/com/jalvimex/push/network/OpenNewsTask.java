/*
 * Form API request to a fixed open-news endpoint; its callback gets no response body, and the only
 * parameter sent is the id taken from the first setup argument.
 */
package cn.com.jalvimex.push.network;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

/**
 * 打开新闻后关联推送任务
 */

public class OpenNewsTask extends APIFormTask {

    public OpenNewsTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/push_notify/open_news";
    }

    /**
     * 设置请求参数
     *
     * @param objects 第一个参数为id
     */
    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // A null or empty argument array, or a null first element, leaves the request without an
        // id field; any further arguments are ignored.
        if (null == objects) {
            return;
        }
        if (objects.length == 0) {
            return;
        }

        Object id = objects[0];
        if (id != null) {
            put("id", id);
        }
    }
}
