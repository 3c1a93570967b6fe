/*
 * Fetches the report notice for the header as a GET request with no parameters. onSetupParams
 * ignores any arguments it is given, so every call sends the same query.
 */
package zjol.com.cn.news.reporterhelp.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.reporterhelp.bean.ReporterHelpHeaderBean;

public class ReporterHeaderTask extends APIGetTask<ReporterHelpHeaderBean> {

    public ReporterHeaderTask(ApiCallback<ReporterHelpHeaderBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/report/report_notice";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {

    }
}
