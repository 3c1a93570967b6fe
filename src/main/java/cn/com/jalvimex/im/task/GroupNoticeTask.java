/*
 * GET request to the group_infomation endpoint, with the response typed as GroupNoticeBean.
 */
package cn.com.jalvimex.im.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupNoticeBean;

import com.core.network.callback.ApiCallback;

public class GroupNoticeTask extends APIGetTask<GroupNoticeBean> {

    public GroupNoticeTask(ApiCallback<GroupNoticeBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/social_group/group_infomation";
    }

    /**
     * Adds no parameters and ignores any arguments, so every call sends the same request.
     */
    @Override
    public void onSetupParams(Object... args) {

    }

}
