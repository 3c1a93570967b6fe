package zjol.com.cn.fashion.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.fashion.bean.CommunityListDataBean;

/**
 * GET task for the community list; its request parameters are taken by position.
 */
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
        // Arguments map by position to show_only_article, show_all, sort_type, start and
        // list_count. A null entry omits only its own key, e.g. (null, 1) sends show_all=1 alone.
        // Entries past the fifth are ignored.
        if (params == null) {
            return;
        }
        int length = params.length;
        if (length == 0) {
            return;
        }
        Object arg0 = params[0];
        if (arg0 != null) {
            put("show_only_article", arg0);
        }
        if (length == 1) {
            return;
        }
        Object arg1 = params[1];
        if (arg1 != null) {
            put("show_all", arg1);
        }
        if (length == 2) {
            return;
        }
        Object arg2 = params[2];
        if (arg2 != null) {
            put("sort_type", arg2);
        }
        if (length == 3) {
            return;
        }
        Object arg3 = params[3];
        if (arg3 != null) {
            put("start", arg3);
        }
        if (length == 4) {
            return;
        }
        Object arg4 = params[4];
        if (arg4 != null) {
            put("list_count", arg4);
        }
    }

}
