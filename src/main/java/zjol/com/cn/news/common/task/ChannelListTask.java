/*
 * Requests the article list of one channel, with the result delivered to a DataArticleList
 * callback. onSetupParams maps positional arguments onto named request parameters.
 */
package zjol.com.cn.news.common.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.list.bean.DataArticleList;

public class ChannelListTask extends APIGetTask {

    public ChannelListTask(ApiCallback<DataArticleList> callBack) {
        super(callBack);
    }

    @Override
    public String getApi() {
        return "/api/article/channel_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        // Positions map in fixed order to channel_id, start, list_count, query_city_type,
        // recommend_count, show_top and show_statics_type. To set a later one, a caller passes the
        // earlier positions, using null for any it wants left out; every null is skipped without
        // shifting the names that follow. The length checks stop before reading past the array.
        // For example, (id, 0) puts channel_id and start and then returns at the length == 2
        // check. Arguments beyond the seventh are never read.
        if (params != null && params.length != 0) {
            Object channel_id = params[0];//CHANNEL_ID
            if (channel_id != null) {
                put("channel_id", channel_id);
            }

            if (params.length == 1) {
                return;
            }
            Object start = params[1];//启始位置
            if (start != null) {
                put("start", start);
            }

            if (params.length == 2) {
                return;
            }
            Object list_count = params[2];//list_count 需要请求的列表条数
            if (list_count != null) {
                put("list_count", list_count);
            }

            if (params.length == 3) {
                return;
            }
            Object query_city_type = params[3];// 请求的城市类型
            if (query_city_type != null) {
                put("query_city_type", query_city_type);
            }

            if (params.length == 4) {
                return;
            }
            Object recommend_count = params[4];//接口数据中的灵动列表（直播精彩瞬间）个数
            if (recommend_count != null) {
                put("recommend_count", recommend_count);
            }

            if (params.length == 5) {
                return;
            }
            Object show_top = params[5];//是否返回列表头条稿件
            if (show_top != null) {
                put("show_top", show_top);
            }

            if (params.length == 6) {
                return;
            }
            Object show_statics_type = params[6];//是否展示统计数据
            if (show_statics_type != null) {
                put("show_statics_type", show_statics_type);
            }
        }
    }
}
