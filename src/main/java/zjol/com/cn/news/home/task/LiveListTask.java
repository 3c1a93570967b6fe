/*
 * Builds the live article list request for "/api/article/live_list", typed as DataArticleList,
 * from up to three positional arguments: start, list_count and live_show_type.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.list.bean.DataArticleList;

public class LiveListTask extends APIGetTask {

    public LiveListTask(ApiCallback<DataArticleList> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/article/live_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Each argument is read only if the array reaches it and is added only if non-null, so (0,
        // null, 1) sends start and live_show_type but not list_count.
        if (args == null || args.length == 0) {
            return;
        }
        Object param = args[0];
        if (param != null) {
            put("start", param);
        }

        if (args.length == 1) {
            return;
        }
        Object param2 = args[1];
        if (param2 != null) {
            put("list_count", param2);
        }

        if (args.length == 2) {
            return;
        }
        Object param3 = args[2];
        if (param3 != null) {
            put("live_show_type", param3);
        }
    }
}
