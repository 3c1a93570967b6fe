/*
 * Defines the GET request for the community list endpoint, turning up to five positional arguments
 * into named parameters through the inherited put. onSetupParams reads them in a fixed order
 * (show_only_article, show_all, sort_type, start, list_count), skipping null entries and stopping
 * at the end of the array.
 */
package zjol.com.cn.fashion.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.fashion.bean.CommunityListDataBean;

public class CommunityListTask extends APIGetTask {

    public CommunityListTask(ApiCallback<CommunityListDataBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/circle/community_list";
    }


    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        int length = params.length;
        if (length == 0) {
            return;
        }
        Object showOnlyArticle = params[0];
        if (showOnlyArticle != null) {
            put("show_only_article", showOnlyArticle);
        }
        // Each length check stops before an index could run past the array; params of length 3,
        // for example, sets at most the first three keys and never reads params[3].
        if (length == 1) {
            return;
        }
        Object showAll = params[1];
        if (showAll != null) {
            put("show_all", showAll);
        }
        if (length == 2) {
            return;
        }
        Object sortType = params[2];
        if (sortType != null) {
            put("sort_type", sortType);
        }
        if (length == 3) {
            return;
        }
        Object start = params[3];
        if (start != null) {
            put("start", start);
        }
        if (length == 4) {
            return;
        }
        Object listCount = params[4];
        if (listCount != null) {
            put("list_count", listCount);
        }
    }

}
