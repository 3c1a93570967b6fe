/*
 * Posts an agree or disagree choice to the content agree-status endpoint. It always sends type 7,
 * and sends agree_status from the first argument only when that argument is non-null.
 */
package cn.com.jalvimex.biz.core.network.task.user;

import cn.com.jalvimex.biz.core.network.compatible.APIPostTask;

import com.core.network.callback.ApiCallback;

public class UserRightsOperateTask extends APIPostTask<Void> {

    /**
     * Intended values for the first execution argument, sent as agree_status.
     */
    public final static int AGREE = 1;
    public final static int DISAGREE = 2;

    public UserRightsOperateTask(ApiCallback<Void> callBack) {
        super(callBack);
    }

    @Override
    public void onSetupParams(Object... params) {
        put("type", 7);
        if (params[0] != null) {
            put("agree_status", params[0]);
        }
    }

    @Override
    public String getApi() {
        return "/api/hcontent/update_agree_status";
    }
}
