/*
 * Defines a parameterless GET request to the account detail endpoint, whose parsed NewAccountBean
 * response goes to the callback given at construction.
 */
package cn.com.jalvimex.biz.core.network.task;

import cn.com.jalvimex.biz.core.model.NewAccountBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;

public class GetAccountTask extends APIGetTask<NewAccountBean> {
    public GetAccountTask(AbsCallback<NewAccountBean> callBack) {
        super(callBack);
    }

    /**
     * Left empty, so any arguments passed when the task is executed are ignored.
     */
    @Override
    public void onSetupParams(Object... params) {

    }

    @Override
    public String getApi() {
        return "/api/account/account_detail";
    }

}
