/*
 * Fetches the current user's own UGC article list by GET. Index 0 is the start value and index 1
 * is an id. Each is optional, and a null drops only that parameter.
 */
package cn.com.jalvimex.biz.core.network.task.encourage;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.EncourageArticleListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class EncourageArticleListTask extends APIGetTask {
    public EncourageArticleListTask(ApiCallback<EncourageArticleListBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/ugc/article/own_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // With no arguments, the list is requested with neither start nor id.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        // start comes first here, unlike most tasks, where an id leads.
        if (objects[0] != null) {
            put("start", objects[0]);
        }
        // One argument sends start alone, which suits a first-page or next-page call without an
        // id.
        if (objects.length == 1) {
            return;
        }
        if (objects[1] != null) {
            put("id", objects[1]);
        }
    }
}
