/*
 * Requests a reporter's user info as a GET call and hands the parsed ExpertAllianceAccountInfo to
 * the callback, which may be null. Only the first argument is read and sent as reporter_id. Extra
 * arguments are ignored, and a null first argument sends no id.
 */
package zjol.com.cn.news.reporterhelp.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.reporterhelp.bean.ExpertAllianceAccountInfo;

public class ReporterHelpExpertAllianceInfoTask extends APIGetTask<ExpertAllianceAccountInfo> {
    public ReporterHelpExpertAllianceInfoTask(@Nullable ApiCallback<ExpertAllianceAccountInfo> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/report/user/user_info";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        if (args == null) return;
        if (args.length == 0) return;
        Object reporterId = args[0];
        if (reporterId != null) {
            put("reporter_id", reporterId);
        }
    }
}
