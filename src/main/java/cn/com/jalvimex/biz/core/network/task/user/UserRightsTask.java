package cn.com.jalvimex.biz.core.network.task.user;

import cn.com.jalvimex.biz.core.model.user.UserRightsBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import lib.network.api.callback.RequestCallBack;

public class UserRightsTask extends APIGetTask<UserRightsBean> {

    public UserRightsTask(RequestCallBack<UserRightsBean> callBack) {
        super(callBack);
    }
    @Override
    public String getApi() {
        return "/api/hcontent/rights_interests";
    }

    @Override
    public void onSetupParams(Object... params) {

    }

}
