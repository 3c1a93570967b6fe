/*
 * A GET request task for the live preview article list, parsed into DataArticleList. The first
 * setup parameter, when present and not null, is sent as the "start" query value.
 */
package zjol.com.cn.list.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.list.bean.DataArticleList;

/**
 * <pre>
 *     @Description：直播预告页列表接口
 * </pre>
 */

public class LivePreviewListTask extends APIGetTask<DataArticleList> {

    public LivePreviewListTask(ApiCallback<DataArticleList> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/article/forecast_live_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        // Null or empty params add nothing. Only params[0] is read, so any further values are
        // ignored.
        if (params == null) {
            return;
        }
        if (params.length == 0) {
            return;
        }
        Object start = params[0];
        if (start != null) {
            put("start", start);
        }
    }
}
