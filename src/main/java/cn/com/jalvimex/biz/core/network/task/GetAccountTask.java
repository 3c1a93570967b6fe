package cn.com.jalvimex.biz.core.network.task;

import cn.com.jalvimex.biz.core.model.NewAccountBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.obribex.adapter.d;

public class GetAccountTask extends APIGetTask<NewAccountBean> {
    public GetAccountTask(d<NewAccountBean> callBack) {
        super(callBack);
    }

    @Override
    public void onSetupParams(Object... params) {

    }

    @Override
    public String getApi() {
        return "/api/account/account_detail";
    }

}
