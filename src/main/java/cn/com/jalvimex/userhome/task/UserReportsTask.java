/*
 * GET request for an account's personal report list, with positional arguments. A non-null args[0]
 * becomes "account_id" and a non-null args[1] becomes "start"; a null or absent position is
 * skipped.
 */
package cn.com.jalvimex.userhome.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ReporterHelpZoneBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class UserReportsTask extends APIGetTask {

    public UserReportsTask(ApiCallback<ReporterHelpZoneBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/report/report_personal_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // 参数校验
        if (args == null) {
            return;
        }
        if (args.length == 0) {
            return;
        }
        if (null != args[0]) {
            put("account_id", args[0]);
        }
        // With one argument, the request carries only "account_id".
        if (args.length == 1) {
            return;
        }
        // A null second argument leaves "start" unset.
        if (null != args[1]) {
            put("start", args[1]);
        }
    }
}
