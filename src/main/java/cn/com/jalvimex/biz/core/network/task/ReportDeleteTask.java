/*
 * Builds a form request deleting one reporter-help item by its id. It expects no response body
 * because it is typed Void, so callers learn only success or failure through the callback.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 新闻帮删除 (delete a reporter-help item).
 */
public class ReportDeleteTask extends APIFormTask<Void> {

    public ReportDeleteTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.REPORTER_HELP_DELETE;
    }

    /**
     * Parameters are positional: id. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        // Only index 0 is read. If it is null, the request is sent with no id at all.
        if (params.length > 0 && params[0] != null) {
            put("id", params[0]);
        }
    }
}
