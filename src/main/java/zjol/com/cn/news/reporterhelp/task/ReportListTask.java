/*
 * Builds a GET request for the report list and hands the parsed ReporterHelpZoneBean to the
 * callback. Arguments map by position to biz_type, sort_type and start. A shorter array stops
 * early, and a null entry is skipped without shifting the later ones.
 */
package zjol.com.cn.news.reporterhelp.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ReporterHelpZoneBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class ReportListTask extends APIGetTask<ReporterHelpZoneBean> {
    public ReportListTask(ApiCallback<ReporterHelpZoneBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/report/report_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // args: biz_type, sort_type, start
        if (args == null) return;
        int length = args.length;
        if (length == 0) return;
        Object type = args[0];
        if (type != null) {
            put("biz_type", type);
        }
        // Each length check returns before reading a slot that is not there, so one or two
        // arguments never index past the array.
        if (length == 1) return;
        Object sortType = args[1];
        if (sortType != null) {
            put("sort_type", sortType);
        }
        if (length == 2) return;
        Object start = args[2];
        if (start != null) {
            put("start", start);
        }

    }
}
