/*
 * Requests a list of live items, parsed into DataArticleList for the callback. onSetupParams sends
 * start, list_count and live_show_type from positions 0, 1 and 2.
 */
package zjol.com.cn.news.common.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.list.bean.DataArticleList;

public class LiveListTask extends APIGetTask {

    public LiveListTask(ApiCallback<DataArticleList> callBack) {
        super(callBack);
    }

    @Override
    public String getApi() {
        return "/api/article/live_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params != null && params.length != 0) {
            Object start = params[0];//start 需要请求的起始位置
            if (start != null) {
                put("start", start);
            }

            // Each length check returns before an index that does not exist is read, so a single
            // argument sets only start. A null at any position is omitted, but the later positions
            // keep their own names.
            if (params.length == 1) {
                return;
            }
            Object list_count = params[1];// list_count 需要请求的列表条数
            if (list_count != null) {
                put("list_count", list_count);
            }

            if (params.length == 2) {
                return;
            }
            Object live_show_type = params[2];// 查询版本
            if (live_show_type != null) {
                put("live_show_type", live_show_type);
            }
        }
    }
}
