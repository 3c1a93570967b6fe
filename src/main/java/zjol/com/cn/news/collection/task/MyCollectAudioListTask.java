/*
 * Builds the GET request for a user's collected list at the favorite collect_list endpoint,
 * sending the category fixed at construction and an optional paging start.
 */
package zjol.com.cn.news.collection.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.DataAudioList;

/**
 * 获取我的音频收藏列表
 */

public class MyCollectAudioListTask extends APIGetTask {
    public int category;

    public MyCollectAudioListTask(ApiCallback<DataAudioList> callback, int category) {
        super(callback);
        this.category = category;
    }

    @Override
    public String getApi() {
        return "/api/favorite/collect_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        // Category is always sent; start is added only for a non-null first argument, e.g. params
        // (20) sends category and start=20.
        put("category", category);
        if (params == null || params.length == 0) {
            return;
        }
        Object param0 = params[0];
        if (param0 != null) {
            put("start", param0);
        }
    }
}
