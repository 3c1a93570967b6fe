package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.SearchFollowListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 按名字搜索关注的人 (search the followed users by name; start = the last sort number for paging).
 */
public class SearchFollowListTask extends APIGetTask<SearchFollowListBean> {

    public SearchFollowListTask(ApiCallback<SearchFollowListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.SEARCH_FOLLOW_LIST;
    }

    /**
     * Parameters are positional: name, account_id, start. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("name", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("account_id", params[1]);
        }
        if (params.length > 2 && params[2] != null) {
            put("start", params[2]);
        }
    }
}
