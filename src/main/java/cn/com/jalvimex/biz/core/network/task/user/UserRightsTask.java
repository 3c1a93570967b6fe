/*
 * Defines a parameterless GET request to the rights-and-interests endpoint that delivers a
 * UserRightsBean to the callback.
 */
package cn.com.jalvimex.biz.core.network.task.user;

import cn.com.jalvimex.biz.core.model.user.UserRightsBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class UserRightsTask extends APIGetTask<UserRightsBean> {

    public UserRightsTask(ApiCallback<UserRightsBean> callBack) {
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
