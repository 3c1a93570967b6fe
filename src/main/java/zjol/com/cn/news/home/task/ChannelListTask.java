/*
 * Builds the channel article list request for "/api/article/channel_list", with results typed as
 * DataArticleList. Positional arguments map in order to channel_id, start, list_count,
 * query_city_type, recommend_count and show_statics_type.
 */
package zjol.com.cn.news.home.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.list.bean.DataArticleList;

public class ChannelListTask extends APIGetTask {

    public ChannelListTask(ApiCallback<DataArticleList> callbackContext) {
        super(callbackContext);
    }

    @Override
    public String getApi() {
        return "/api/article/channel_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // Each argument is optional. A null entry is skipped but later ones still apply, and the
        // method stops once the array runs out, so (id, null, 20) sends channel_id and list_count
        // only.
        if (args == null || args.length == 0) {
            return;
        }
        Object param = args[0];
        if (param != null) {
            put("channel_id", param);
        }

        if (args.length == 1) {
            return;
        }
        Object param2 = args[1];
        if (param2 != null) {
            put("start", param2);
        }

        if (args.length == 2) {
            return;
        }
        Object param3 = args[2];
        if (param3 != null) {
            put("list_count", param3);
        }

        if (args.length == 3) {
            return;
        }
        Object param4 = args[3];
        if (param4 != null) {
            put("query_city_type", param4);
        }

        if (args.length == 4) {
            return;
        }
        Object param5 = args[4];
        if (param5 != null) {
            put("recommend_count", param5);
        }

        if (args.length == 5) {
            return;
        }
        // Arguments beyond the sixth are never read.
        Object param6 = args[5];
        if (param6 != null) {
            put("show_statics_type", param6);
        }
    }

}
