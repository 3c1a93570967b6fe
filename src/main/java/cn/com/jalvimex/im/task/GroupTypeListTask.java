/*
 * GET request to the group category search endpoint, with the result delivered as
 * GroupTypeListBean.
 */
package cn.com.jalvimex.im.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupTypeListBean;

import com.core.network.callback.ApiCallback;

public class GroupTypeListTask extends APIGetTask<GroupTypeListBean> {
    public GroupTypeListTask(ApiCallback<GroupTypeListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/social_group/search_category";
    }

    /**
     * Takes no parameters; any arguments passed are discarded, so the query is never narrowed.
     */
    @Override
    public void onSetupParams(@Nullable Object... args) {

    }
}
