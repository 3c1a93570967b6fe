/*
 * Requests the reporter user list as a GET call. Arguments map by position to type, tag_name and
 * start. A null entry is left out but keeps its slot, so the arguments (null, "x") send only
 * tag_name.
 */
package zjol.com.cn.news.reporterhelp.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.reporterhelp.bean.ReporterListBean;

public class ReporterListTask extends APIGetTask<ReporterListBean> {

    public ReporterListTask(ApiCallback<ReporterListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/report/user/list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        if (args == null) return;
        int length = args.length;
        if (length == 0) return;

        Object type = args[0];
        if (type != null) {
            put("type", type);
        }
        if (length == 1) return;
        Object tagName = args[1];
        if (tagName != null) {
            put("tag_name", tagName);
        }
        // With exactly two arguments no start offset is added to the request.
        if (length == 2)return;
        Object start = args[2];
        if (start != null){
            put("start",start);
        }

    }
}
