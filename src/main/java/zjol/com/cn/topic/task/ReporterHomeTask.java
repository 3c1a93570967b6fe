/*
 * A GET task for /api/report/user/article_list that reports its result as a ReporterHomeBean.
 * onSetupParams reads positional arguments: index 0 becomes reporter_id and index 1 becomes start.
 */
package zjol.com.cn.topic.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.topic.bean.ReporterHomeBean;

/**
 * @description：记者主页文章列表
 */
public class ReporterHomeTask extends APIGetTask {

    public ReporterHomeTask(ApiCallback<ReporterHomeBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/report/user/article_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        // A null or empty argument array sends the request with no parameters.
        if (params == null) {
            return;
        }
        int length = params.length;
        if (length == 0) {
            return;
        }
        Object reporterId = params[0];
        // Null values are skipped rather than sent, so (null, 20) sends only start=20.
        if (reporterId != null) {
            put("reporter_id", reporterId);
        }
        if (length == 1) {
            return;
        }
        Object start = params[1];
        if (start != null) {
            put("start", start);
        }
    }
}
