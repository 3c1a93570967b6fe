/*
 * Requests collected topics from the shared collect_list endpoint with category fixed at 2,
 * reporting to a DataTopicList callback, and adds start when a non-null first argument is given.
 */
package zjol.com.cn.news.collection.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

import zjol.com.cn.news.home.bean.DataTopicList;

/**
 * 获取我的话题收藏列表
 */

public class MyCollectTopicListTask extends APIGetTask {

    public MyCollectTopicListTask(ApiCallback<DataTopicList> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/favorite/collect_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        put("category", 2);
        // Category is put before this check, so it is sent even without arguments.
        if (params == null || params.length == 0) {
            return;
        }
        Object param0 = params[0];
        if (param0 != null) {
            put("start", param0);
        }
    }
}
